/*
 * Allows the favorites-type list to be pulled down only when its list view can be pulled at the
 * top. On a pull, it reloads the types.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class FavoritesTypeRefreshHandler implements PtrHandler {
    private MyFavoritesTypeActivity activity;

    FavoritesTypeRefreshHandler(MyFavoritesTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.listView, header);
    }


    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // The whole list is reloaded in one request, so there is no page number to reset here.
        this.activity.loadFavoriteTypes();
    }
}
