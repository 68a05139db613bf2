package com.peltemex.xishiguanjia.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class FavoritesTypeRefreshHandler implements in.srain.cube.views.ptr.e {
    private MyFavoritesTypeActivity activity;

    FavoritesTypeRefreshHandler(MyFavoritesTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(PtrFrameLayout frame, View view) {
        return com.bumptech.glide.load.a.a_2.a(this.activity.listView);
    }


    @Override
    public final void a() {
        // Reloads the type list; there is no paging, so no page is reset.
        this.activity.loadFavoriteTypes();
    }
}
