/*
 * Moves VideoFragment to its next page when the load-more container asks for more, then calls its
 * loadVideos. The increment comes first so that the load reads the new page number.
 */
package com.peltemex.xishiguanjia.ui.video;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class VideoFragmentLoadMoreListener implements LoadMoreHandler {
    private VideoFragment fragment;

    VideoFragmentLoadMoreListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        fragment.page++;
        fragment.loadVideos();
    }
}
