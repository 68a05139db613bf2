/*
 * Listens to the stages of the pull-to-refresh header for the history activity. Only the reset
 * stage, reached once the header has gone back, does any work.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Redraws the rows when the refresh header goes back.
 */
final class HistoryRefreshUiHandler implements PtrUIHandler {
    private ScheduleV2HistoryListActivity activity;

    HistoryRefreshUiHandler(ScheduleV2HistoryListActivity activity) {
        this.activity = activity;
    }

    @Override public final void onUIReset(PtrFrameLayout frame) {
        // Redraws every row from the adapter's current data once the header is out of the way.
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * These stages do nothing, but PtrUIHandler requires all five of its methods to be
     * implemented.
     */
    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
