package com.peltemex.xishiguanjia.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class FavoritesRefreshHandler implements in.srain.cube.views.ptr.e {
    private MyFavoritesActivityV2 activity;

    FavoritesRefreshHandler(MyFavoritesActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(PtrFrameLayout frame, View view) {
        return com.bumptech.glide.load.a.a_2.a(this.activity.listView);
    }


    @Override
    public final void a() {
        // Back to page 1 first, so the load task clears the old list instead of appending.
        MyFavoritesActivityV2.resetPageNumber(activity, 1);
        activity.refreshFavorites();
    }

}
