/*
 * Connects the favourites' pull-down frame to the fragment: it decides when a pull may start, and
 * a started pull reloads from page 1.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pulling down reloads the favourites from page 1.
 */
final class SupplyPtrHandler implements PtrHandler {
    private FavoritesSupplyFragment fragment;

    SupplyPtrHandler(FavoritesSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the fragment's own list view rather than the content view the frame passes in, so
        // a pull starts only when that list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // Reset before loadItems, whose task reads fragment.page to build its request.
        fragment.page = 1;
        fragment.loadItems();
    }
}
