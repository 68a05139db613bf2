/*
 * When a tag is added, posts a TagAddRunnable on the activity's handler with a 100 ms delay, so
 * the activity's tag state is updated later.
 */
package com.peltemex.xishiguanjia.ui.fragment.common;

import com.peltemex.xishiguanjia.view.tag.v2.OnTagAddListener;

final class TagAddedListener implements OnTagAddListener {

    final CommonTagMultiChooseActivity activity;

    TagAddedListener(CommonTagMultiChooseActivity a) {
        activity = a;
    }

    @Override
    public final void onTagAdded(String tag) {
        activity.handler.postDelayed(new TagAddRunnable(this, tag), 100);
    }
}
