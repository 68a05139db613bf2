/*
 * Lets the pull-to-refresh frame begin a pull only when the activity's list can be pulled down,
 * then starts a reload through the activity's shared paging and header state.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh restarts the list at page 1 with the month headers cleared.
 */
final class ListRefreshHandler implements PtrHandler {
    private ScheduleV2ListActivity activity;

    ListRefreshHandler(ScheduleV2ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests the activity's listView instead of the content view passed in, so a pull begins
        // only while that list sits at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        activity.page = 1;
        // Emptying uniqueKeys lets the month headers be written again, so page 1 comes back with
        // its headers.
        activity.uniqueKeys.clear();
        activity.loadList();
    }
}
