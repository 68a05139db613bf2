/*
 * Pull-to-refresh UI hook that reacts only when the refresh header resets, redrawing the
 * fragment's list adapter at that point.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class ScheduleRefreshHandler implements PtrUIHandler {
    private UnEffectiveScheduleFragment fragment;

    ScheduleRefreshHandler(UnEffectiveScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // The frame calls this once the header is back at rest, so rows loaded during the refresh
        // are redrawn.
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * The remaining PtrUIHandler callbacks are required by the interface and do nothing.
     */
    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
