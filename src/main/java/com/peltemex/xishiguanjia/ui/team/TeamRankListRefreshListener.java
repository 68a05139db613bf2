/*
 * Drives pull-to-refresh for the rank list. It decides whether a pull may start, and when one
 * begins it reloads the list from the first page.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class TeamRankListRefreshListener implements PtrHandler {

    private TeamRankListActivity activity;

    TeamRankListRefreshListener(TeamRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The activity's listView is checked instead of the content view passed in, so a pull can
        // start only when that list cannot scroll further up, that is, when it is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // The page is reset to 1 before loading, so the refresh restarts from the first page.
        activity.pageNum = 1;
        activity.loadRankList();
    }

}
