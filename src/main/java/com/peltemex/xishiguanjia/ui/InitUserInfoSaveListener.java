package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

/**
 * Confirming the dialog calls submitUserInfo.
 */
final class InitUserInfoSaveListener implements OkCallback {
    private InitUserInfoActivity activity;

    InitUserInfoSaveListener(InitUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        activity.submitUserInfo();
    }
}
