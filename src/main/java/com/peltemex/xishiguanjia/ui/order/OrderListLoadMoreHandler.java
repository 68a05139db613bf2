package com.peltemex.xishiguanjia.ui.order;

final class OrderListLoadMoreHandler implements in.srain.cube.views.loadmore.c_2 {

    private OrderListFragment fragment;

    OrderListLoadMoreHandler(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        // Incremented before loadData, so the load asks for the next page.
        fragment.page++;
        fragment.loadData();
    }
}
