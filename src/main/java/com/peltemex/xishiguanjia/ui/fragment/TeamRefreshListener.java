/*
 * Restarts the team search from page 1 on a pull-down, resetting pageNumber before startSearch so
 * later last-row increments count from 1.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down searches again from page 1.
 */
final class TeamRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private SquareSearchTeamResultFragment fragment;

    TeamRefreshListener(SquareSearchTeamResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageNumber = 1;
        fragment.startSearch();
    }
}
