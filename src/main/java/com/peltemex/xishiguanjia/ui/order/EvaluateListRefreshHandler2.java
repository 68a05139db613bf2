/*
 * Pull-to-refresh UI hook for the evaluation list. When the header resets, it tells the activity's
 * adapter that its data changed. Every other refresh stage is a no-op.
 */
package com.peltemex.xishiguanjia.ui.order;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 评价列表刷新助手.
 */
final class EvaluateListRefreshHandler2 implements PtrUIHandler {

    private EvaluateListActivity activity;

    EvaluateListRefreshHandler2(EvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUIReset(PtrFrameLayout frameLayout) {
        // Runs on every reset, so the list is redrawn even when the refresh changed no rows.
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
