/*
 * When the dialog is confirmed, opens the logon screen and closes registration. The logon screen
 * gets the requestLogon flag this screen was started with, or false if it was absent.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

final class RegisterQuickLogonListener implements OkCallback {

    private RegisterQuickByStepActivity activity;

    RegisterQuickLogonListener(RegisterQuickByStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        Intent intent = new Intent(activity, LogonActivity.class);
        intent.putExtra("requestLogon",
                activity.getIntent().getBooleanExtra("requestLogon", false));
        activity.startActivity(intent);
        activity.finishActivity();
    }

}
