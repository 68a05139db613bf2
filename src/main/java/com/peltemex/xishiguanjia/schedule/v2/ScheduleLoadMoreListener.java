/*
 * Load-more handler that moves the fragment to the next page and reloads. LoadScheduleListTask
 * steps pageIndex back if that page turns out empty.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class ScheduleLoadMoreListener implements LoadMoreHandler {
    private UnEffectiveScheduleFragment fragment;

    ScheduleLoadMoreListener(UnEffectiveScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The page number is raised before loadData is called, so the load reads the new page.
        fragment.pageIndex = fragment.pageIndex + 1;
        fragment.loadData();
    }
}
