/*
 * Pull-to-refresh handler for OrderListFragment that restarts its list from the first page.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class OrderListRefreshHandler implements PtrHandler {

    private OrderListFragment fragment;

    OrderListRefreshHandler(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frameLayout,
            View content, View header) {
        // The fragment's own listView is tested instead of the content view passed in, so a pull
        // is allowed only when that list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frameLayout, fragment.listView, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // resetPage runs before loadData, so loadData sees page 1.
        OrderListFragment.resetPage(fragment, 1);
        fragment.loadData();
    }
}
