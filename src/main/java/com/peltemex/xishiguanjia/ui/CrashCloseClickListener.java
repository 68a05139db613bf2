/*
 * Finishes the crash screen it was created with when the bound view is clicked, and does nothing
 * else.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

/**
 * Closes the crash screen.
 */
final class CrashCloseClickListener implements View.OnClickListener {

    private CrashActivity activity;

    CrashCloseClickListener(CrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
