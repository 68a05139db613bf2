package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.ui.dialog.AlertCallback;

/**
 * The tip shown before reserving with no bond: either button acknowledges it and the order is
 * submitted.
 */
final class ReserveDialogListener implements AlertCallback {

    private OrderReserveActivity activity;

    ReserveDialogListener(OrderReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        activity.submitOrder();
    }

    @Override
    public final void cancel() {
        activity.submitOrder();
    }
}
