package com.peltemex.xishiguanjia.ui.order;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * 翻页.
 */
final class WalletTradeLoadMoreListener implements LoadMoreHandler {

    private WalletTradeListActivity activity;

    WalletTradeLoadMoreListener(WalletTradeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // If this page comes back empty, WalletTradeListTask steps pageIndex back.
        this.activity.pageIndex++;
        this.activity.requestTrades();
    }
}
