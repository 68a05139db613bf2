package com.peltemex.xishiguanjia.schedule.v2;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Moves to the next page; ScheduleListTask steps back if that page comes back empty.
 */
final class ListLoadMoreHandler implements LoadMoreHandler {
    private ScheduleV2ListActivity activity;

    ListLoadMoreHandler(ScheduleV2ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.page++;
        activity.loadList();
    }
}
