/*
 * Adapts the profile activity to the dialog's OkCallback interface, so the dialog can act on the
 * activity without knowing its type.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

/**
 * Confirming the dialog commits the profile (commitUserInfo).
 */
final class InitUserInfoNextListener implements OkCallback {

    private InitUserInfoActivity activity;

    InitUserInfoNextListener(InitUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        activity.commitUserInfo();
    }
}
