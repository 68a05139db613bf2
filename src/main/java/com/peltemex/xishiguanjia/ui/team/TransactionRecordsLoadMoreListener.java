package com.peltemex.xishiguanjia.ui.team;

final class TransactionRecordsLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {
    private TeamTransactionRecordsActivity activity;

    TransactionRecordsLoadMoreListener(TeamTransactionRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // Moves to the next page. TransactionRecordsLoadTask steps back again if that page comes
        // back empty.
        activity.pageNum++;
        activity.loadRecords();
    }
}
