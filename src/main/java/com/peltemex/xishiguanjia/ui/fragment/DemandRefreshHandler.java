/*
 * Reacts to the pull-to-refresh frame's UI callbacks. Only the reset callback does any work: it
 * tells the demand adapter to redraw its rows. The other four callbacks are left empty.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

class DemandRefreshHandler implements PtrUIHandler {
    private DemandFragmentV2 fragment;

    DemandRefreshHandler(DemandFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUIReset(PtrFrameLayout frame) {
        fragment.demandAdapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
