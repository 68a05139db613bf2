/*
 * Watches the demand screen's pull-to-refresh frame and, only when the frame resets to its idle
 * state, tells demandAdapter that its data changed so the list redraws; the other four UI
 * callbacks do nothing.
 */
package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class BrowserRefreshViewHandler implements PtrUIHandler {
    
    private BrowserDemandActivity activity;

    BrowserRefreshViewHandler(BrowserDemandActivity browserDemandActivity) {
        this.activity = browserDemandActivity;
    }
    
    @Override
    public final void onUIReset(PtrFrameLayout ptrFrameLayout) {
        activity.demandAdapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
