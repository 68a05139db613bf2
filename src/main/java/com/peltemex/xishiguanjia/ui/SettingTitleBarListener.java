/*
 * Handles the settings title bar. The left button closes the settings screen, and the right button
 * has no action.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class SettingTitleBarListener implements TitleBarClickListener {

    private SettingActivity activity;

    SettingTitleBarListener(SettingActivity activity) {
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
