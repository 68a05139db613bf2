/*
 * Turns the load-more footer's request into the next favourites page, through the page counter
 * that the fragment, its pull-down handler and its load task share.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Load more asks for the next page of favourites.
 */
final class SupplyLoadMoreHandler implements LoadMoreHandler {
    private FavoritesSupplyFragment fragment;

    SupplyLoadMoreHandler(FavoritesSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Raised first because loadItems builds its request from fragment.page.
        fragment.page++;
        fragment.loadItems();
    }
}
