package com.peltemex.xishiguanjia.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class BrowserRefreshHandler implements in.srain.cube.views.ptr.e {
    private BrowserDemandActivity activity;
    
    BrowserRefreshHandler(BrowserDemandActivity browserDemandActivity) {
        this.activity = browserDemandActivity;
    }

    @Override
    public final boolean a(PtrFrameLayout frame, View content) {
        return false;
    }

    @Override
    public final void a() {
        // Sets progress flag 1 before reloading, as BrowserConfirmListener does before loading its
        // list.
        BrowserDemandActivity.setProgressFlag(activity, 1);
        activity.loadDemand();
    }
}
