/*
 * Refresh UI listener whose only effect comes on reset: the fragment's adapter is switched back to
 * the fragment's orderType and redrawn. The prepare, begin, complete and position callbacks do
 * nothing.
 */
package com.peltemex.xishiguanjia.ui.order;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class OrderListRefreshListener implements PtrUIHandler {

    private OrderListFragment fragment;

    OrderListRefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUIReset(PtrFrameLayout frameLayout) {
        fragment.orderAdapter.setMode(fragment.orderType);
        // Without this notify, the list would keep the rows it drew in the previous mode.
        fragment.orderAdapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
