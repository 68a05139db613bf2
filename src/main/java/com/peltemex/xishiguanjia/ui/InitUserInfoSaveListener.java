package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

/**
 * Confirming the give-up dialog leaves the profile as it is and goes to the main screen.
 */
final class InitUserInfoSaveListener implements OkCallback {
    private InitUserInfoActivity activity;

    InitUserInfoSaveListener(InitUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        activity.goToMain();
    }
}
