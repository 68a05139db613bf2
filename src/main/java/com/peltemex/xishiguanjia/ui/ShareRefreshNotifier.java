/*
 * Pull-to-refresh UI listener for the share list whose only action is to redraw the list adapter
 * in onUIReset, once the header has returned to rest; the other four callbacks are empty.
 */
package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class ShareRefreshNotifier implements PtrUIHandler {
    private MyShareFragmentActivity activity;

    ShareRefreshNotifier(MyShareFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUIReset(PtrFrameLayout frame) {
        activity.adapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
