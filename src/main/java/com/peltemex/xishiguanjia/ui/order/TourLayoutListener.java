/*
 * Waits for the order detail page's first layout pass. It then passes the tour start, wrapped in
 * TourReadyCallback, to CommonUtils.runOnce under a fixed preference key.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.view.ViewTreeObserver;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class TourLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final OrderDetailInfoAcitvity activity;

    TourLayoutListener(OrderDetailInfoAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first, so later layout passes do not start the tour again.
        activity.contentLayout.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
        CommonUtils.runOnce("TOUR_PREFERENCE_ONCE_ORDER_DETAIL", new TourReadyCallback(this));
    }
}
