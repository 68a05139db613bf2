/*
 * Restarts the current result list from page one when a refresh begins, resetting only the counter
 * of the type being shown.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class SquareSearchResultRefreshListener implements PtrHandler {

    private SquareSearchResultActivityV2 activity;

    SquareSearchResultRefreshListener(SquareSearchResultActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false means a user's pull-down never starts a refresh on this list.
        return false;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        if (SquareSearchResultActivityV2.isPersonalType(activity)) {
            SquareSearchResultActivityV2.resetPersonalPage(activity, 1);
            activity.loadPersonalRank();
        } else {
            SquareSearchResultActivityV2.resetTeamPage(activity, 1);
            SquareSearchResultActivityV2.loadTeamRank(activity);
        }
    }

}
