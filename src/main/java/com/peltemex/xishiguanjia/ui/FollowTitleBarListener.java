/*
 * Closes the follow screen when the left button of the title bar is clicked. A click on the right
 * button does nothing.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class FollowTitleBarListener implements TitleBarClickListener {
    private MyFollowAndFollowedActivity activity;

    FollowTitleBarListener(MyFollowAndFollowedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        this.activity.finishActivity();
    }
    @Override
    public final void onRightClick() {
    }
}
