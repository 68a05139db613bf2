package com.peltemex.xishiguanjia.ui.order;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新.
 */
final class WalletTradeRefreshHandler implements in.srain.cube.views.ptr.e {

    private WalletTradeListActivity activity;

    WalletTradeRefreshHandler(WalletTradeListActivity activity) {
        this.activity = activity;
    }

    /**
     * Decides whether the list may be pulled to refresh, using the list view's state.
     */
    @Override
    public final boolean a(PtrFrameLayout ptrFrameLayout, View view) {
        return com.bumptech.glide.load.a.a_2.a(this.activity.listView);
    }

    @Override
    public final void a() {
        // Page 1 makes WalletTradeListTask clear the shown trades before adding the fresh result.
        this.activity.pageIndex = 1;
        this.activity.requestTrades();
    }
}
