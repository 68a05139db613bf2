/*
 * On its action, schedules ShareTipRunnable 200 ms later on a new Handler and stores both on the
 * activity; activity is package-visible so that runnable can reach it.
 */
package com.peltemex.xishiguanjia.ui;

import android.os.Handler;

import com.peltemex.xishiguanjia.utils.ActionCallback;

final class ShareDelayedStarter implements ActionCallback {
    final MyShareFragmentActivity activity;

    ShareDelayedStarter(MyShareFragmentActivity a) {
        activity = a;
    }
    @Override
    public final void onAction() {
        activity.handler = new Handler();
        activity.delayedTask = new ShareTipRunnable(this);
        activity.handler.postDelayed(activity.delayedTask, 200L);
    }
}
