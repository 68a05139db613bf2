/*
 * Confirm-dialog callback that starts a CancelOrderTask for its activity when the user presses OK.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

final class CancelOrderConfirmListener
    implements OkCallback
{

    CancelOrderConfirmListener(OrderDetailInfoAcitvity orderDetailInfoAcitvity)
    {
        activity = orderDetailInfoAcitvity;
    }

    private OrderDetailInfoAcitvity activity;

    @Override
    public final void ok()
    {
        (new CancelOrderTask(activity, (byte)0)).execute(new Void[0]);
    }
}
