/*
 * When the tour action fires, stores a new Handler, bound to the looper of the thread running
 * onAction, and a TourShowRunnable on the detail activity. It then posts the runnable 200 ms
 * later.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.os.Handler;

import com.peltemex.xishiguanjia.utils.ActionCallback;

final class TourReadyCallback implements ActionCallback {

    final TourLayoutListener layoutListener;

    TourReadyCallback(TourLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onAction() {
        this.layoutListener.activity.handler = new Handler();
        this.layoutListener.activity.hideRunnable = new TourShowRunnable(this);

        this.layoutListener.activity.handler.postDelayed(this.layoutListener.activity.hideRunnable, 200L);
    }
}
