/*
 * Handles load-more at the end of the list by incrementing the activity's shared pageNo counter
 * and then calling loadDemand; BrowserRefreshHandler resets the same counter on pull-to-refresh.
 */
package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class BrowserLoadMoreListener implements LoadMoreHandler {
    
    private BrowserDemandActivity activity;
    BrowserLoadMoreListener(BrowserDemandActivity browserDemandActivity) {
        this.activity = browserDemandActivity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.pageNo++;
        activity.loadDemand();
    }

}
