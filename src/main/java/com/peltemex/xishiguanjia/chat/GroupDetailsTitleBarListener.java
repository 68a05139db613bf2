/*
 * Title bar handler for group details: a left tap closes the screen through finishActivity, and a
 * right tap does nothing.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class GroupDetailsTitleBarListener implements TitleBarClickListener {

    private GroupDetailsActivity activity;

    GroupDetailsTitleBarListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {

        activity.finishActivity();
    }

    @Override
    public final void onRightClick() {

    }
}
