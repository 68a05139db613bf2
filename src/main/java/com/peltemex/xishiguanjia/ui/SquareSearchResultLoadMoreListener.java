/*
 * Fetches the next page of whichever result list is showing. People and teams keep separate page
 * counters, so advancing one leaves the other where it was.
 */
package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class SquareSearchResultLoadMoreListener implements LoadMoreHandler {

    private SquareSearchResultActivityV2 activity;

    SquareSearchResultLoadMoreListener(SquareSearchResultActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (SquareSearchResultActivityV2.isPersonalType(activity)) {
            activity.personalPage++;
            activity.loadPersonalRank();
        } else {
            activity.teamPage++;
            SquareSearchResultActivityV2.loadTeamRank(activity);
        }
    }

}
