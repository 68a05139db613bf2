/*
 * Title-bar handler for the share list: the left button finishes the activity and the right button
 * calls openWriteShare.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class ShareTitleBarListener2 implements TitleBarClickListener {
    private MyShareFragmentActivity activity;

    ShareTitleBarListener2(MyShareFragmentActivity a) {
        activity = a;
    }

    @Override
    public final void onLeftClick() {
        activity.finishActivity();
    }

    @Override
    public final void onRightClick() {
        activity.openWriteShare();
    }
}
