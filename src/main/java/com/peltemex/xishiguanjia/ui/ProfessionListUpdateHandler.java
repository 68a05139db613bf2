/*
 * Redraws the profession list when the pull-to-refresh header returns to its reset state. The
 * other header stages have no action.
 */
package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class ProfessionListUpdateHandler implements PtrUIHandler {

    private SingleProfessionListActivity activity;

    ProfessionListUpdateHandler(SingleProfessionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUIReset(PtrFrameLayout frame) {
        // Redraws the rows from the activity's shared user list, which the load task fills.
        activity.userAdapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
