/*
 * Holds one string and, when the OK callback fires, passes it to CommonUtils.callPhone.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

final class DialogCopyOkListener implements OkCallback {

    private String copyText;

    DialogCopyOkListener(OrderDetailInfoAcitvity activity, String text) {
        this.copyText = text;
    }

    @Override
    public final void ok() {
        CommonUtils.callPhone(this.copyText);
    }
}
