package com.peltemex.xishiguanjia.ui.order;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 列表控制帮助类.
 */
final class WalletTradeAdapterRefreshHandler extends in.srain.cube.views.loadmore.e {

    private WalletTradeListActivity activity;

    WalletTradeAdapterRefreshHandler(WalletTradeListActivity activity) {
        this.activity = activity;
    }

    /**
     * Only redraws the trade list from the trades already held; it fetches nothing.
     */
    @Override
    public final void a(PtrFrameLayout frameLayout) {
        this.activity.tradeAdapter.notifyDataSetChanged();
    }
}
