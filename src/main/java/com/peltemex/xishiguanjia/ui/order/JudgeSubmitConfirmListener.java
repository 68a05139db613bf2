/*
 * Alert callback for the judge screen: OK starts an OrderAcceptTask with the current order's id,
 * and cancel does nothing.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.ui.dialog.AlertCallback;

final class JudgeSubmitConfirmListener
    implements AlertCallback
{

    JudgeSubmitConfirmListener(OrderJudgeActivity orderJudgeActivity)
    {
        activity = orderJudgeActivity;
    }

    @Override
    public final void cancel()
    {
    }

    private OrderJudgeActivity activity;

    /**
     * activity.order must be non-null when OK is pressed, since its id is read here.
     */
    @Override
    public final void ok()
    {
        (new OrderAcceptTask(activity, (byte)0)).execute(new Long[] {
            activity.order.getId()
        });
    }
}
