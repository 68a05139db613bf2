/*
 * Starts a new album load on pull-down only when the screen's loadTask is null or cancelled. The
 * new task is stored in loadTask so the next pull sees it.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.peltemex.xishiguanjia.utils.CommonUtils;

/**
 * Pulling the list down loads the team's albums again, unless a load is still running.
 */
final class TeamAlbumTypeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private TeamAlbumTypeAcvitity activity;

    TeamAlbumTypeRefreshListener(TeamAlbumTypeAcvitity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull that finds a task which is neither null nor cancelled starts nothing here.
        if (CommonUtils.isNullOrCancelled(activity.loadTask)) {
            activity.loadTask = new TeamAlbumTypeLoadTask(activity, null);
            activity.loadTask.execute(new Void[] {});
        }
    }
}
