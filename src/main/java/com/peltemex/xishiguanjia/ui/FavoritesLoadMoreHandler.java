package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class FavoritesLoadMoreHandler extends in.srain.cube.views.loadmore.e {
    private MyFavoritesActivityV2 activity;

    FavoritesLoadMoreHandler(MyFavoritesActivityV2 activity) {
        this.activity = activity;
    }
    @Override
    public final void a(PtrFrameLayout frame) {
        // Redraws the adapter's current data; nothing is fetched here.
        this.activity.favoritesAdapter.notifyDataSetChanged();
    }
}
