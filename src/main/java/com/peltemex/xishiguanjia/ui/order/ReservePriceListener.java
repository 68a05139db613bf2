package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;

import java.math.BigDecimal;

/**
 * 选择套餐保证金比例: the entry at index i is i percent of the price, shown as "i%(￥amount)".
 */
final class ReservePriceListener implements OnListItemSelectedListener {

    private OrderReserveActivity activity;

    ReservePriceListener(OrderReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, int index) {
        BigDecimal ratio = new BigDecimal(index).divide(new BigDecimal(100));
        String text = index + "%(￥" + CommonUtils.formatTwoDecimals(activity.assembleBean.getPrice().multiply(ratio)) + ")";
        activity.ratioEdit.setText(text);
        // The ratio is kept as a fraction, e.g. 5% gives "0.05"; the bond price is price × ratio.
        activity.bondRatio = ratio.toString();
        activity.showBondTip(index, text);
    }
}
