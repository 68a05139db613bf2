/*
 * Pull-to-refresh handler for the evaluation list: a pull is allowed only when the activity's list
 * view can be pulled down, and starting one reloads from page 1.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新: reloads the evaluations from page 1.
 */
final class EvaluateListRefreshHandler implements PtrHandler {

    private EvaluateListActivity activity;

    EvaluateListRefreshHandler(EvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // The page is reset first, so loadData requests page 1.
        EvaluateListActivity.resetPage(activity, 1);
        activity.loadData();
    }
}
