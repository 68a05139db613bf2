/*
 * Decides when the pull-to-refresh frame may start a refresh, and makes a refresh reload the list
 * from its first page.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh of a user's team list: restarts from page 1 and reloads.
 */
final class PtrRefreshHandler implements PtrHandler {
    private UserTeamListActivity activity;

    PtrRefreshHandler(UserTeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull can begin only when the activity's listView, rather than the content view the
        // frame passes in, cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // page is reset before loadData so that the load asks for the first page.
        activity.page = 1;
        activity.loadData();
    }
}
