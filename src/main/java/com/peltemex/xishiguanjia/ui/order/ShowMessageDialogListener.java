package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.tip.help.TipHelper;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

final class ShowMessageDialogListener
    implements OkCallback
{

    /**
     * The activity argument is not kept; confirming passes the stored string unchanged to
     * TipHelper.callPhone.
     */
    ShowMessageDialogListener(OrderJudgeActivity orderjudgeactivity, String s)
    {
        message = s;
    }

    private String message;

    @Override
    public final void ok()
    {
        TipHelper.callPhone(message);
    }
}
