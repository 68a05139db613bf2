/*
 * Listens to the pull-to-refresh header's UI states on the transaction records screen. Only the
 * reset state acts, by redrawing the record list. The other four callbacks ignore their events.
 */
package com.peltemex.xishiguanjia.ui.team;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class TransactionRecordsRefreshHandler implements PtrUIHandler {
    private TeamTransactionRecordsActivity activity;

    TransactionRecordsRefreshHandler(TeamTransactionRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUIReset(PtrFrameLayout frame) {
        // Redraws with whatever the records list holds at the moment the header returns to rest.
        activity.recordAdapter.notifyDataSetChanged();
    }

    @Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
    @Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
    @Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
    @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
