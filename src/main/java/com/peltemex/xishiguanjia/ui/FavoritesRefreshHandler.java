/*
 * Allows the favorites list to be pulled down only when its list view can be pulled at the top. On
 * a pull, it resets paging to page 1 and reloads.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class FavoritesRefreshHandler implements PtrHandler {
    private MyFavoritesActivityV2 activity;

    FavoritesRefreshHandler(MyFavoritesActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.listView, header);
    }


    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // Page 1 makes FavoritesLoadTask replace the list instead of appending, and it makes an
        // empty result clear the list.
        MyFavoritesActivityV2.resetPageNumber(activity, 1);
        activity.refreshFavorites();
    }

}
