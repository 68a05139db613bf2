/*
 * Load-more callback for OrderListFragment: it advances the fragment's page counter and then
 * reloads, so loadData sees the next page; for example, page 1 becomes 2.
 */
package com.peltemex.xishiguanjia.ui.order;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class OrderListLoadMoreHandler implements LoadMoreHandler {

    private OrderListFragment fragment;

    OrderListLoadMoreHandler(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        fragment.page++;
        fragment.loadData();
    }
}
