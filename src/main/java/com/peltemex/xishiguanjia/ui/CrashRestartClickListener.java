package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.view.View;

/**
 * Starts the app again from the splash screen in a new task and closes the crash screen.
 */
final class CrashRestartClickListener implements View.OnClickListener {

    private CrashActivity activity;

    CrashRestartClickListener(CrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
