/*
 * Follows the refresh header's UI states on the video type screen; only the reset state acts.
 */
package com.peltemex.xishiguanjia.ui.video;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * When the refresh header is back at rest, the list redraws from the current video types.
 */
final class VideoTypeRefreshListener implements PtrUIHandler {
    private VideoTypeActivity activity;

    VideoTypeRefreshListener(VideoTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // The adapter must already exist when the header first resets, or this call throws.
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * The other header states need no change to the list.
     */
    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
