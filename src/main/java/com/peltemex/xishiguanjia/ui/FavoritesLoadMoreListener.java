/*
 * When the load-more footer fires, this advances the favorites activity to its next page and asks
 * the activity to fetch that page.
 */
package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class FavoritesLoadMoreListener implements LoadMoreHandler {
    private MyFavoritesActivityV2 activity;

    FavoritesLoadMoreListener(MyFavoritesActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // If that page comes back empty, FavoritesLoadTask steps pageNumber back again.
        this.activity.pageNumber++;
        this.activity.refreshFavorites();
    }
}
