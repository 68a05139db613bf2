/*
 * Pull-to-refresh handler for the fragment's list. It allows a pull only when fragment.listView
 * can be pulled down, and a refresh reloads from page 1 with the month keys cleared.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class ScheduleRefreshListener implements PtrHandler {
    private UnEffectiveScheduleFragment fragment;

    ScheduleRefreshListener(UnEffectiveScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks fragment.listView rather than the content view the frame passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.pageIndex = 1;
        // Clearing keys lets buildItems insert month titles again for the reloaded rows.
        fragment.keys.clear();
        fragment.loadData();
    }
}
