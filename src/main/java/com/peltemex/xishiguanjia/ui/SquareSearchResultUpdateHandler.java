/*
 * Redraws the personal results when the pull-to-refresh header returns to its reset state. The
 * other header stages have no action.
 */
package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class SquareSearchResultUpdateHandler implements PtrUIHandler {

    private SquareSearchResultActivityV2 activity;

    SquareSearchResultUpdateHandler(SquareSearchResultActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onUIReset(PtrFrameLayout frame) {
        // Only the personal list's adapter is redrawn here. Team results get no redraw from this
        // handler.
        if (SquareSearchResultActivityV2.isPersonalType(activity)) {
            activity.userAdapter.notifyDataSetChanged();
        }
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
