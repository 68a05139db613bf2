/*
 * Dialog callback that, once confirmed, sends the user from the forgotten-password screen to the
 * logon screen through goToLogon.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

final class ForgetPasswordOkListener implements OkCallback {
    private ForgetPasswordActivity activity;

    ForgetPasswordOkListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        activity.goToLogon();
    }
}
