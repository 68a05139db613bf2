package com.peltemex.xishiguanjia.ui.team;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Load-more of a user's team list: asks for the next page.
 */
final class TeamLoadMoreHandler implements LoadMoreHandler {
    private UserTeamListActivity activity;

    TeamLoadMoreHandler(UserTeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.page++;
        activity.loadData();
    }
}
