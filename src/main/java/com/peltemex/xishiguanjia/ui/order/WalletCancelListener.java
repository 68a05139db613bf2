/*
 * Wallet alert callback: ok does nothing, while cancel opens the uniform order help through
 * CommonUtils.openUniformOrderHelp, using the wallet activity.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.ui.dialog.AlertCallback;
import com.peltemex.xishiguanjia.utils.CommonUtils;

final class WalletCancelListener implements AlertCallback {

    private WalletActivity activity;

    WalletCancelListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {

    }

    @Override
    public final void cancel() {
        CommonUtils.openUniformOrderHelp(activity);
    }

}
