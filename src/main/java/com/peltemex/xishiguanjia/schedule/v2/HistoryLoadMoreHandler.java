package com.peltemex.xishiguanjia.schedule.v2;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Moves to the next page; ScheduleHistoryTask steps back if that page comes back empty.
 */
final class HistoryLoadMoreHandler implements LoadMoreHandler {
    private ScheduleV2HistoryListActivity activity;

    HistoryLoadMoreHandler(ScheduleV2HistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.page++;
        activity.loadHistory();
    }
}
