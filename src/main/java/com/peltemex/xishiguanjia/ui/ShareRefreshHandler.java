/*
 * Pull-to-refresh UI callback that reacts only when the header returns to its rest state. At that
 * point it redraws the comment list so rows loaded during the refresh appear. The other four
 * callbacks are left empty.
 */
package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class ShareRefreshHandler implements PtrUIHandler {

    private BrowserShareActivityV2 activity;

    ShareRefreshHandler(BrowserShareActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onUIReset(PtrFrameLayout frame) {
        activity.commentAdapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
