package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class FavoritesTypeLoadMoreHandler extends in.srain.cube.views.loadmore.e {
    private MyFavoritesTypeActivity activity;

    FavoritesTypeLoadMoreHandler(MyFavoritesTypeActivity forFavoritsType) {
        this.activity = forFavoritsType;
    }

    @Override
    public final void a(PtrFrameLayout frame) {
        // Redraws the adapter's current data; nothing is fetched here.
        this.activity.adapter.notifyDataSetChanged();
    }
}
