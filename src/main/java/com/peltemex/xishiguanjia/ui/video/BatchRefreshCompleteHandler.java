/*
 * Pull-to-refresh UI listener whose only effect is to redraw the grid when the header resets; the
 * other four callbacks do nothing.
 */
package com.peltemex.xishiguanjia.ui.video;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class BatchRefreshCompleteHandler implements PtrUIHandler {
    private VideoBatchManagerV2Activity activity;

    BatchRefreshCompleteHandler(VideoBatchManagerV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUIReset(PtrFrameLayout ptrFrameLayout) {
        // notifyDataSetChanged makes the adapter redraw from the videos list it was built with, so
        // any changes made to that list show up.
        activity.adapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
