package com.peltemex.xishiguanjia.ui.order;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class OrderListRefreshListener extends in.srain.cube.views.loadmore.e {

    private OrderListFragment fragment;

    OrderListRefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(PtrFrameLayout frameLayout) {
        // The data is reset for orderType before notifyDataSetChanged, so the list redraws from
        // the new data.
        fragment.orderAdapter.setData(fragment.orderType);
        fragment.orderAdapter.notifyDataSetChanged();
    }
}
