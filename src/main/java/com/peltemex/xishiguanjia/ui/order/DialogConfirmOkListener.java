/*
 * When its OK callback fires, starts a new FinishOrderTask2 for the order detail activity with no
 * execute parameters.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

/**
 * 确认完结.
 */
final class DialogConfirmOkListener implements OkCallback {

    private OrderDetailInfoAcitvity activity;

    DialogConfirmOkListener(OrderDetailInfoAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {
        new FinishOrderTask2(this.activity, (byte) 0).execute(new Void[]{});
    }
}
