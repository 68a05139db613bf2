package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

/**
 * Confirming the give-up dialog goes to the main screen, as InitUserInfoSaveListener does.
 */
final class InitUserInfoSubmitListener implements OkCallback {
    private InitUserInfoActivity activity;

    InitUserInfoSubmitListener(InitUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        activity.goToMain();
    }
}
