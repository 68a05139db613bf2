/*
 * Dialog ok callback that holds one string and, when the user confirms, passes it unchanged to
 * CommonUtils.callPhone.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

final class CopyOkListener implements OkCallback {

    private String text;

    CopyOkListener(OrderReserveShowActivity activity, String text) {
        this.text = text;
    }

    @Override
    public final void ok() {
        CommonUtils.callPhone(text);
    }

}
