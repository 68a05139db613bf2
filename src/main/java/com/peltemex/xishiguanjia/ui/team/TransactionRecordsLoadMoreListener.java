/*
 * Loads the next page of transaction records when the list reaches its end, by incrementing the
 * activity's pageNum and calling loadRecords.
 */
package com.peltemex.xishiguanjia.ui.team;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class TransactionRecordsLoadMoreListener implements LoadMoreHandler {
    private TeamTransactionRecordsActivity activity;

    TransactionRecordsLoadMoreListener(TeamTransactionRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.pageNum++;
        activity.loadRecords();
    }
}
