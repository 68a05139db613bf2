package com.peltemex.xishiguanjia.ui.order;

/**
 * 翻页.
 */
final class WalletTradeLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {

    private WalletTradeListActivity activity;

    WalletTradeLoadMoreListener(WalletTradeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // If this page comes back empty, WalletTradeListTask steps pageIndex back.
        this.activity.pageIndex++;
        this.activity.requestTrades();
    }
}
