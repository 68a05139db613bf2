/*
 * Routes title-bar clicks to PersonalInfomationActivity: the left button calls
 * finishWithExitAnimation and the right button calls shareProfile.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

/**
 * TitleBar点击监听
 * 
 *
 */
final class TitleBarListener implements TitleBarClickListener {
    private PersonalInfomationActivity activity;

    TitleBarListener(PersonalInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        this.activity.finishWithExitAnimation();
    }

    @Override
    public final void onRightClick() {
        this.activity.shareProfile();
    }
}
