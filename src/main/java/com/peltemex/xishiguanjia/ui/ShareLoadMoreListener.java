package com.peltemex.xishiguanjia.ui;

final class ShareLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {

    private BrowserShareActivityV2 activity;

    ShareLoadMoreListener(BrowserShareActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // The index advances before loading, and nothing here steps it back if the load fails.
        ++activity.pageIndex;
        activity.loadComments();
    }
}
