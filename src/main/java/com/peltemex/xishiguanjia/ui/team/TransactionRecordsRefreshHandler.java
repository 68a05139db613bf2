package com.peltemex.xishiguanjia.ui.team;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class TransactionRecordsRefreshHandler extends in.srain.cube.views.loadmore.e {
    private TeamTransactionRecordsActivity activity;

    TransactionRecordsRefreshHandler(TeamTransactionRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(PtrFrameLayout frame) {
        // Pull-to-refresh only redraws the current rows; no data is reloaded here.
        activity.recordAdapter.notifyDataSetChanged();
    }
}
