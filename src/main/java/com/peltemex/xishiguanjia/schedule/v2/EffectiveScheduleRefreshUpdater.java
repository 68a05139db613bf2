/*
 * Reacts to one pull-to-refresh UI event only: when the header returns to rest the list adapter is
 * told to redraw, and the other callbacks do nothing.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class EffectiveScheduleRefreshUpdater implements PtrUIHandler {
    private EffectiveScheduleFragment fragment;

    EffectiveScheduleRefreshUpdater(EffectiveScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onUIReset(PtrFrameLayout ptrFrameLayout) {
        // Redraws rows once the header has fully collapsed.
        fragment.listAdapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
