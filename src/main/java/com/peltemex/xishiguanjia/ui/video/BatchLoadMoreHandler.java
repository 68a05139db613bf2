/*
 * Load-more callback that moves the activity on to its next page and asks it to load.
 */
package com.peltemex.xishiguanjia.ui.video;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class BatchLoadMoreHandler implements LoadMoreHandler {
    private VideoBatchManagerV2Activity activity;

    BatchLoadMoreHandler(VideoBatchManagerV2Activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // page is advanced before loadVideos runs, e.g. from 1 to 2.
        activity.page++;
        activity.loadVideos();
    }
}
