/*
 * Listens to the pull-to-refresh header's UI states and acts only on the reset, when it calls
 * notifyDataSetChanged on the activity's teamAdapter. The other four callbacks are empty.
 */
package com.peltemex.xishiguanjia.ui.team;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Redraws a user's team list from its current data when the refresh header resets.
 */
final class PtrStatusListener implements PtrUIHandler {
    private UserTeamListActivity activity;

    PtrStatusListener(UserTeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUIReset(PtrFrameLayout frame) {
        // teamAdapter must already be set by the time the header first resets, since it is used
        // here without a null check.
        activity.teamAdapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
