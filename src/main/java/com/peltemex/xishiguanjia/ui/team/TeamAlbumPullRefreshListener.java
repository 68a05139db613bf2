package com.peltemex.xishiguanjia.ui.team;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.peltemex.xishiguanjia.utils.CommonUtils;

/**
 * Pulling the team album down loads its photos again, unless a load is still running.
 */
final class TeamAlbumPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private TeamAlbumActivity activity;

    TeamAlbumPullRefreshListener(TeamAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (CommonUtils.isNullOrCancelled(activity.loadTask)) {
            activity.loadTask = new TeamAlbumLoadTask(activity);
            activity.loadTask.execute(new String[] {});
        }
    }
}
