package com.peltemex.xishiguanjia.ui.order;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class OrderListRefreshHandler implements in.srain.cube.views.ptr.e {

    private OrderListFragment fragment;

    OrderListRefreshHandler(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean a(PtrFrameLayout frameLayout,
            View content) {
        return com.bumptech.glide.load.a.a_2.a(fragment.listView);
    }

    @Override
    public final void a() {
        // access$3000 is called with 1 before loadData, so loadData sees the page it sets.
        OrderListFragment.access$3000(fragment, 1);
        fragment.loadData();
    }
}
