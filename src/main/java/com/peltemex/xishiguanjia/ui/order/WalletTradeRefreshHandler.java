package com.peltemex.xishiguanjia.ui.order;

import android.view.View;

import com.peltemex.xishiguanjia.utils.CommonUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新.
 */
final class WalletTradeRefreshHandler implements PtrHandler {

    private WalletTradeListActivity activity;

    WalletTradeRefreshHandler(WalletTradeListActivity activity) {
        this.activity = activity;
    }

    /**
     * Decides whether the list may be pulled to refresh, using the list view's state.
     */
    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, this.activity.listView, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // Page 1 makes WalletTradeListTask clear the shown trades before adding the fresh result.
        // While a load is still running, its page is kept and it completes the refresh.
        if (CommonUtils.isNullOrCancelled(this.activity.loadTask)) {
            this.activity.pageIndex = 1;
            this.activity.requestTrades();
        }
    }
}
