package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

/**
 * Confirming the quit dialog leaves the wizard for the main screen without saving.
 */
final class QuitConfirmListener implements OkCallback {

    private UserInfoInitActivity activity;

    QuitConfirmListener(UserInfoInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        activity.goToMain();
    }
}
