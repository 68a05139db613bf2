/*
 * Passes every pull-down on the video type list to the screen's loadVideoTypes; no check for a
 * running load is made here.
 */
package com.peltemex.xishiguanjia.ui.team.video;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the list down loads the team's video types again.
 */
final class TeamVideoTypeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private TeamVideoTypeActivity activity;

    TeamVideoTypeRefreshListener(TeamVideoTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadVideoTypes();
    }
}
