package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class BrowserRefreshViewHandler extends in.srain.cube.views.loadmore.e {
    
    private BrowserDemandActivity activity;

    BrowserRefreshViewHandler(BrowserDemandActivity browserDemandActivity) {
        this.activity = browserDemandActivity;
    }
    
    @Override
    public final void a(PtrFrameLayout ptrFrameLayout) {
        // Only redraws the list from the adapter's current data. Nothing is fetched here.
        activity.demandAdapter.notifyDataSetChanged();
    }
}
