/*
 * Listens to the rank list's pull-to-refresh header and acts only on reset. When the header is
 * back at rest, the rank adapter redraws from its current data, so rows loaded during the refresh
 * appear.
 */
package com.peltemex.xishiguanjia.ui.team;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class TeamRankListRefreshHandler implements PtrUIHandler {

    private TeamRankListActivity activity;

    TeamRankListRefreshHandler(TeamRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUIReset(PtrFrameLayout frame) {
        activity.rankAdapter.notifyDataSetChanged();
    }

    /**
     * The other header callbacks do nothing, so pulling, starting and finishing a refresh trigger
     * no redraw.
     */
    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
