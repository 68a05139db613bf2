package com.peltemex.xishiguanjia.ui.order;

import android.view.Gravity;
import android.view.ViewTreeObserver;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

/**
 * Once the bond field is laid out, points at it with a tip 200 ms later; the tip shows only until
 * it has been seen once.
 */
final class BondLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener, Runnable {

    private OrderReserveActivity activity;

    BondLayoutListener(OrderReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first, so the tip is scheduled on the first layout pass only.
        activity.ratioEdit.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Kept on the activity, which removes it in onDestroy.
        activity.pendingRunnable = this;
        activity.handler.postDelayed(this, 200L);
    }

    @Override
    public final void run() {
        if (!CommonUtils.isOrderReserveBond()) {
            return;
        }
        CommonUtils.setOrderReserveBond(false);
        activity.scrollView.scrollTo(0, activity.ratioEdit.getTop());
        CommonUtils.showPopupBottom(activity, activity.getString(R.string.order_reserve_bond_guide), null,
                activity.ratioEdit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, true, 1, 0);
    }
}
