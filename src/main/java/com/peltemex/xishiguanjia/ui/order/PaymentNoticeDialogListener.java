/*
 * Holds one telephone number given at construction and passes it to callPhone each time the
 * dialog's ok fires.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

/**
 * Confirming the dial prompt calls the stored number.
 */
final class PaymentNoticeDialogListener implements OkCallback {

    private String telephone;

    PaymentNoticeDialogListener(OrderPaymentResultActivity activity, String telephone) {
        this.telephone = telephone;
    }

    @Override
    public final void ok() {
        CommonUtils.callPhone(telephone);
    }
}
