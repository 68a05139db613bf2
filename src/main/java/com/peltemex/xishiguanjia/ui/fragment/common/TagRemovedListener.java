/*
 * When a tag is removed, posts a TagRemoveRunnable on the activity's handler with a 100 ms delay,
 * so the removal reaches selectedTags later.
 */
package com.peltemex.xishiguanjia.ui.fragment.common;

import com.peltemex.xishiguanjia.view.tag.v2.OnTagRemoveListener;

final class TagRemovedListener implements OnTagRemoveListener {

    final CommonTagMultiChooseActivity activity;

    TagRemovedListener(CommonTagMultiChooseActivity a) {
        activity = a;
    }

    @Override
    public final void onTagRemoved(String tag) {
        activity.handler.postDelayed(new TagRemoveRunnable(this, tag), 100);
    }
}
