/*
 * When the list asks for more, advances the activity's shared page index and loads that page.
 */
package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class ProfessionListLoadMoreListener implements LoadMoreHandler {

    private SingleProfessionListActivity activity;

    ProfessionListLoadMoreListener(SingleProfessionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // If the page comes back empty, ProfessionListLoadTask steps the index back down.
        activity.pageIndex++;
        activity.loadData();
    }

}
