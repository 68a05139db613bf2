/*
 * Moves VideoV2Activity to its next page when the load-more container asks for more, then calls
 * loadVideos. The increment comes first so that the load reads the new page number.
 */
package com.peltemex.xishiguanjia.ui.video;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class VideoV2LoadMoreListener implements LoadMoreHandler {
    private VideoV2Activity activity;

    VideoV2LoadMoreListener(VideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.page++;
        activity.loadVideos();
    }
}
