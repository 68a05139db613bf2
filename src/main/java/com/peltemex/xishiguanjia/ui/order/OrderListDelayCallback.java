/*
 * When its action fires, schedules GuideDialogRunnable 200 ms later on a new Handler bound to the
 * calling thread's looper, and keeps both in OrderListActivity's handler and pendingRunnable
 * fields.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.os.Handler;

import com.peltemex.xishiguanjia.utils.ActionCallback;

final class OrderListDelayCallback implements ActionCallback {

    final OrderListActivity activity;
    OrderListDelayCallback(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.handler = new Handler();
        activity.pendingRunnable = new GuideDialogRunnable(this);
        activity.handler.postDelayed(activity.pendingRunnable, 200);
    }
}
