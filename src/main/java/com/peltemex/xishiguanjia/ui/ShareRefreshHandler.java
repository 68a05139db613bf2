package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class ShareRefreshHandler extends in.srain.cube.views.loadmore.e {

    private BrowserShareActivityV2 activity;

    ShareRefreshHandler(BrowserShareActivityV2 activity) {
        this.activity = activity;
    }

    /**
     * Only redraws the comment list from the adapter's current data; nothing is loaded here.
     */
    @Override
    public final void a(PtrFrameLayout frame) {
        activity.commentAdapter.notifyDataSetChanged();
    }
}
