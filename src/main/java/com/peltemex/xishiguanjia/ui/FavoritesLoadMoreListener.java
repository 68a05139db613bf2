package com.peltemex.xishiguanjia.ui;

final class FavoritesLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {
    private MyFavoritesActivityV2 activity;

    FavoritesLoadMoreListener(MyFavoritesActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // Advanced before loading; an empty page makes the load task step it back.
        this.activity.pageNumber++;
        this.activity.refreshFavorites();
    }
}
