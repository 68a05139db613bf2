package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.utils.CommonUtils;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class ShareLoadMoreListener implements LoadMoreHandler {

    private BrowserShareActivityV2 activity;

    ShareLoadMoreListener(BrowserShareActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The index advances before loading, unless a load is still running; nothing here steps
        // it back if the load fails.
        if (CommonUtils.isNullOrCancelled(activity.commentTask)) {
            ++activity.pageIndex;
            activity.loadComments();
        }
    }
}
