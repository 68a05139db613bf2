/*
 * Chooses where the splash screen goes next. A first run opens the guide. With saved credentials,
 * being online starts a background login through LoginTask2, while being offline goes straight to
 * logon or main. Without credentials the main screen opens, and if the first-install flag is set
 * it is cleared on a separate thread.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.NetworkUtils;

final class SplashNavigationTask implements Runnable {

    private SplashActivity activity;

    SplashNavigationTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.progressWheel != null) {
            activity.progressWheel.setVisibility(View.VISIBLE);
        }

        // The first-run flag is cleared right after the guide starts, so the next launch takes the
        // other branches.
        if (CommonUtils.isFirstRun()) {
            Intent intent = new Intent(activity, GuideActivity.class);
            activity.startActivity(intent);
            CommonUtils.setFirstRun(false);

            activity.exitWithAnimation();
        } else if (!TextUtils.isEmpty(CommonUtils.getUserName())
                && !TextUtils.isEmpty(CommonUtils.getUserPassword())) {
            // With credentials but no network, no login is tried. A first install goes to logon,
            // and any other install goes to the main screen.
            if (!NetworkUtils.isConnected()) {
                activity.progressWheel.setVisibility(View.GONE);
                FileCache.showShortToast(activity, activity.getString(R.string.error_message_network_connection));
                if (CommonUtils.isFirstInstall()) {
                    Intent intent = new Intent(activity, LogonActivity.class);
                    activity.startAndFinish(intent);
                } else {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startAndFinish(intent);
                }
                return;
            }

            // pre login
            if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(activity.loadTask)) {
                activity.loadTask = new LoginTask2(activity, (byte) 0);
                activity.loadTask.execute();
            }
        } else if (CommonUtils.isFirstInstall()) {
            // The flag is cleared on a background thread while the main screen opens at once.
            new Thread(new ClearGuideFlagRunnable(this)).start();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startAndFinish(intent);
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startAndFinish(intent);
        }
    }

}
