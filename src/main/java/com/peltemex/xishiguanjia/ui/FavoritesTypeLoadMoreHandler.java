/*
 * A pull-to-refresh UI hook for the favorites-type list. It only reacts when the frame resets, by
 * notifying the type adapter so that the rows redraw. The other four callbacks do nothing.
 */
package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class FavoritesTypeLoadMoreHandler implements PtrUIHandler {
    private MyFavoritesTypeActivity activity;

    FavoritesTypeLoadMoreHandler(MyFavoritesTypeActivity forFavoritsType) {
        this.activity = forFavoritsType;
    }

    @Override
    public final void onUIReset(PtrFrameLayout frame) {
        // The redraw picks up any counts that FavoritesTypeCountTask has written into the
        // activity's types.
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
