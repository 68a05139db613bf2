package com.peltemex.xishiguanjia.ui;

final class BrowserLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {
    
    private BrowserDemandActivity activity;
    BrowserLoadMoreListener(BrowserDemandActivity browserDemandActivity) {
        this.activity = browserDemandActivity;
    }

    @Override
    public final void a() {
        // pageNo is raised before loading, so loadDemand fetches the next page.
        activity.pageNo++;
        activity.loadDemand();
    }

}
