package com.peltemex.xishiguanjia.ui.team.video;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the team videos down runs the screen's full load again.
 */
final class TeamVideoPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private TeamVideoActivity activity;

    TeamVideoPullRefreshListener(TeamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadData();
    }
}
