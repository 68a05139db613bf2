/*
 * When the load-more footer fires, this advances the follow activity to its next page and asks the
 * activity to request that page.
 */
package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class FollowLoadMoreListener implements LoadMoreHandler {
    private MyFollowAndFollowedActivity activity;

    FollowLoadMoreListener(MyFollowAndFollowedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // page is incremented before the request, so requestData reads the new value.
        activity.page++;
        this.activity.requestData();
    }
}
