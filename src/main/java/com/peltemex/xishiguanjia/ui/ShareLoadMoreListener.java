package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class ShareLoadMoreListener implements LoadMoreHandler {

    private BrowserShareActivityV2 activity;

    ShareLoadMoreListener(BrowserShareActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The index advances before loading, and nothing here steps it back if the load fails.
        ++activity.pageIndex;
        activity.loadComments();
    }
}
