/*
 * Finishes the activity it was built with, using that activity's exit animation, whenever a
 * broadcast it is registered for arrives.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ActivityRefreshReceiver extends BroadcastReceiver {
    private BaseFragmentActivity activity;

    ActivityRefreshReceiver(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The broadcast's context and intent are ignored, so any matching broadcast closes the
        // activity.
        activity.finishWithExitAnimation();
    }
}
