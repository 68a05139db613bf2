/*
 * Pull-to-refresh UI hook for AlbumTypeActivity that only redraws the grid from albumAdapter when
 * the header resets; the other four callbacks are empty.
 */
package com.peltemex.xishiguanjia.ui.album;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class AlbumTypeLoadMoreHandler implements PtrUIHandler {
    private AlbumTypeActivity activity;

    AlbumTypeLoadMoreHandler(AlbumTypeActivity albumTypeActivity) {
        this.activity = albumTypeActivity;
    }

    /**
     * Reset comes at the end of each refresh cycle, which is when freshly loaded album types are
     * ready to draw.
     */
    public final void onUIReset(PtrFrameLayout ptrFrameLayout) {
        this.activity.albumAdapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
