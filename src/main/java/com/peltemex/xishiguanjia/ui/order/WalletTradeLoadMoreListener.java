package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.utils.CommonUtils;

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
        // Nothing advances while a load is still running. If this page comes back empty,
        // WalletTradeListTask steps pageIndex back.
        if (CommonUtils.isNullOrCancelled(this.activity.loadTask)) {
            this.activity.pageIndex++;
            this.activity.requestTrades();
        }
    }
}
