/*
 * Listens to the pull-to-refresh header's UI callbacks but acts only on reset. Once the header is
 * back at rest, the album grid adapter is told to redraw from its current data, so rows changed
 * during the refresh appear.
 */
package com.peltemex.xishiguanjia.ui.team;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class TeamAlbumRefreshListener implements PtrUIHandler {

    private TeamAlbumActivityV2 activity;

    TeamAlbumRefreshListener(TeamAlbumActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onUIReset(PtrFrameLayout ptrFrameLayout) {
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * The other header callbacks do nothing, so pulling, starting and finishing a refresh trigger
     * no redraw of the grid.
     */
    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
