/*
 * Pages the evaluation list: each load-more event advances the activity's page counter and
 * reloads.
 */
package com.peltemex.xishiguanjia.ui.order;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class EvaluateListLoadMoreListener implements LoadMoreHandler {

    private EvaluateListActivity activity;

    EvaluateListLoadMoreListener(EvaluateListActivity activity) {
        this.activity = activity;
    }

    // loads the next page
    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The counter is incremented first because loadData takes no page argument and reads the
        // field.
        activity.page++;
        activity.loadData();
    }

}
