/*
 * When run, removes the tag from the activity's selectedTags. A blank tag is skipped, so nothing
 * is removed for it.
 */
package com.peltemex.xishiguanjia.ui.fragment.common;

import com.peltemex.xishiguanjia.utils.StringUtils;

final class TagRemoveRunnable implements Runnable {

    private TagRemovedListener parent;
    private String tag;

    TagRemoveRunnable(TagRemovedListener listener, String t) {
        parent = listener;
        tag = t;
    }

    @Override
    public final void run() {
        if (StringUtils.isNotBlank(tag)) {
            parent.activity.selectedTags.remove(tag);
        }
    }
}
