package com.peltemex.xishiguanjia.ui.video;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * The video types come whole in one answer, so there is never more to load: load-more ends at
 * once.
 */
final class VideoTypeLoadMoreHandler implements LoadMoreHandler {
    private VideoTypeActivity activity;

    VideoTypeLoadMoreHandler(VideoTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        loadMoreContainer.loadMoreFinish(activity.videoTypes.isEmpty(), false);
    }
}
