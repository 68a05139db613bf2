/*
 * Turns the load-more footer's request into a page fetch on the favourite-shares fragment, through
 * the page counter that the fragment, its refresh and its load task share.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Load more asks for the next page of favourite shares.
 */
final class ShareLoadMoreHandler implements LoadMoreHandler {
    private FavoritesShareFragment fragment;

    ShareLoadMoreHandler(FavoritesShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The counter goes up first because loadItems builds its request from fragment.page.
        fragment.page++;
        fragment.loadItems();
    }
}
