/*
 * Pages forward through team search results when the last row shows. pageNumber goes up before
 * startSearch so the request asks for the new page.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reaching the last row asks for the next page.
 */
final class TeamLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private SquareSearchTeamResultFragment fragment;

    TeamLastItemListener(SquareSearchTeamResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLastItemVisible() {
        fragment.pageNumber++;
        fragment.startSearch();
    }
}
