/*
 * Connects pull-to-refresh to the profession list. A pull is allowed only when the list view can
 * be pulled down, and a started refresh reloads from page one.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class ProfessionListRefreshListener implements PtrHandler {

    private SingleProfessionListActivity activity;

    ProfessionListRefreshListener(SingleProfessionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests the activity's list view instead of the content view passed in, because that list
        // decides whether the top has been reached.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // The page index must be reset before loadData, or the refresh would fetch the current
        // page again.
        activity.resetPageIndex();
        activity.loadData();
    }

}
