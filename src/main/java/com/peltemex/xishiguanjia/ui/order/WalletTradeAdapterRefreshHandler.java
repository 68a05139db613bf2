/*
 * Pull-to-refresh UI hook for the wallet trade list. When the refresh header resets, it tells the
 * activity's trade adapter to redraw. Every other refresh stage is a no-op.
 */
package com.peltemex.xishiguanjia.ui.order;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 列表控制帮助类.
 */
final class WalletTradeAdapterRefreshHandler implements PtrUIHandler {

    private WalletTradeListActivity activity;

    WalletTradeAdapterRefreshHandler(WalletTradeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUIReset(PtrFrameLayout frameLayout) {
        // Runs on each reset, whether or not the refresh changed the trades list.
        this.activity.tradeAdapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
