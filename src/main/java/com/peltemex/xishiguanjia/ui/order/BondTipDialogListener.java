package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.dialog.AlertCallback;

/**
 * The bond tip: "知道了" only closes it, "不再提示" stops it from showing again.
 */
final class BondTipDialogListener implements AlertCallback {

    BondTipDialogListener(OrderReserveActivity activity) {
    }

    @Override
    public final void ok() {
    }

    @Override
    public final void cancel() {
        CommonUtils.setChooseBond(false);
    }
}
