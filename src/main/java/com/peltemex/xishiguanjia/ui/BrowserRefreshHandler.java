/*
 * Pull-to-refresh handler for the demand screen: onRefreshBegin resets the page number and
 * reloads.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class BrowserRefreshHandler implements PtrHandler {
    private BrowserDemandActivity activity;
    
    BrowserRefreshHandler(BrowserDemandActivity browserDemandActivity) {
        this.activity = browserDemandActivity;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        activity.resetPageNo();
        activity.loadDemand();
    }
}
