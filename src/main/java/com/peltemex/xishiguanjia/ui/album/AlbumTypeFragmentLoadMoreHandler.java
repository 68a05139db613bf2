/*
 * Pull-to-refresh UI hook for AlbumTypeFragment that acts only when the header resets, redrawing
 * the grid from albumAdapter; the other four callbacks are empty.
 */
package com.peltemex.xishiguanjia.ui.album;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class AlbumTypeFragmentLoadMoreHandler implements PtrUIHandler {
    private AlbumTypeFragment fragment;

    AlbumTypeFragmentLoadMoreHandler(AlbumTypeFragment albumTypeFragment) {
        this.fragment = albumTypeFragment;
    }

    /**
     * Reset comes at the end of each refresh cycle, after the load task has updated albumTypes.
     */
    public final void onUIReset(PtrFrameLayout ptrFrameLayout) {
        this.fragment.albumAdapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
