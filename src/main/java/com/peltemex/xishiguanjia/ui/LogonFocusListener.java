/*
 * When the watched view loses focus, this starts the logon activity's background task; gaining
 * focus does nothing.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

final class LogonFocusListener implements View.OnFocusChangeListener {
    private LogonActivity activity;

    LogonFocusListener(LogonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.runBackgroundTask();
        }
    }
}
