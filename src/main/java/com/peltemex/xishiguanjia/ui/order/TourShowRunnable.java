/*
 * Shows the order detail tour. It reveals the tour image, then queues two tip bubbles to appear
 * one after another: one below the progress steps and one above the content layout. Clicking the
 * first bubble scrolls the page to the measured height of the scroll view.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.view.Gravity;
import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.tip.help.TipBubble;
import com.peltemex.xishiguanjia.tip.help.TipPosition;

final class TourShowRunnable implements Runnable {

    final TourReadyCallback readyCallback;

    TourShowRunnable(TourReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
    }

    @Override
    public final void run() {
        this.readyCallback.layoutListener.activity.findViewById(R.id.iv_tour).setVisibility(View.VISIBLE);
        int[] location = new int[2];
        this.readyCallback.layoutListener.activity.contentLayout.getLocationOnScreen(location);
        // measure(0, 0) uses unspecified sizes, so the height is the content's full natural height
        // rather than its on-screen size.
        this.readyCallback.layoutListener.activity.scrollView.measure(0, 0);
        int height = this.readyCallback.layoutListener.activity.scrollView
                .getMeasuredHeight();
        // This is the offset for the second bubble. With a height of 1800 and the content layout's
        // top at 600 on screen, marginTop is 1200.
        int marginTop = height - location[1];

        final TipBubble tipNext = CommonUtils.showPopupWithClick(
                this.readyCallback.layoutListener.activity, this.readyCallback.layoutListener.activity.getString(R.string.tour_guide_order_detail_order_progress),
                null, this.readyCallback.layoutListener.activity.stepsView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 1, new TourScrollClickListener(this, height));

        TipBubble tipContentLayout = CommonUtils.showPopupWithOffset(
                this.readyCallback.layoutListener.activity, this.readyCallback.layoutListener.activity.getString(R.string.tour_guide_order_detail_order_price_layout),
                null, this.readyCallback.layoutListener.activity.contentLayout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, true, 1, marginTop);
        // SEQUENTIAL hands both bubbles to the queue in order, with the progress tip first.
        CommonUtils.showQueuedPopups(
                this.readyCallback.layoutListener.activity, TipPosition.SEQUENTIAL, tipNext, tipContentLayout);
    }
}
