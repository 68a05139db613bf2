/*
 * When the rank list's load-more footer fires, increments pageNum before calling loadRankList, so
 * the load asks for the next page. After page 2, for example, it requests page 3.
 */
package com.peltemex.xishiguanjia.ui.team;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class TeamRankListLoadMoreListener implements LoadMoreHandler {

    private TeamRankListActivity activity;

    TeamRankListLoadMoreListener(TeamRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.pageNum++;
        activity.loadRankList();
    }

}
