/*
 * Hooks into the pull-down frame's UI callbacks only to redraw the favourite-shares adapter when
 * the header resets; the other four callbacks do nothing.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Redraws the favourite shares once the refresh header is back in place.
 */
final class ShareRefreshUIHandler implements PtrUIHandler {
    private FavoritesShareFragment fragment;

    ShareRefreshUIHandler(FavoritesShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUIReset(PtrFrameLayout frame) {
        // Rows the load task merged into the fragment's items list while the header was moving are
        // drawn again here.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
