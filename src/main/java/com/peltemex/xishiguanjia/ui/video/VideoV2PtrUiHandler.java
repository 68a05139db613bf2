/*
 * Handles the pull-to-refresh header of VideoV2Activity but acts only when the header resets. It
 * then notifies the adapter so the grid redraws from the current list without a new request; the
 * other header callbacks do nothing.
 */
package com.peltemex.xishiguanjia.ui.video;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class VideoV2PtrUiHandler implements PtrUIHandler {
    private VideoV2Activity activity;

    VideoV2PtrUiHandler(VideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        activity.adapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
