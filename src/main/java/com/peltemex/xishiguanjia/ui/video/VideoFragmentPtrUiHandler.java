/*
 * Handles the pull-to-refresh header of VideoFragment but acts only when the header resets. It
 * then notifies the adapter so the grid redraws from the current video list without reloading; the
 * other header callbacks do nothing.
 */
package com.peltemex.xishiguanjia.ui.video;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class VideoFragmentPtrUiHandler implements PtrUIHandler {
    private VideoFragment fragment;

    VideoFragmentPtrUiHandler(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUIReset(PtrFrameLayout frameLayout) {
        fragment.adapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
