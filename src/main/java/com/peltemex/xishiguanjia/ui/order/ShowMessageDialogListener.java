package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

final class ShowMessageDialogListener
    implements OkCallback
{

    /**
     * The activity argument is not kept; confirming passes the stored string unchanged to
     * CommonUtils.callPhone.
     */
    ShowMessageDialogListener(OrderJudgeActivity orderJudgeActivity, String s)
    {
        message = s;
    }

    private String message;

    @Override
    public final void ok()
    {
        CommonUtils.callPhone(message);
    }
}
