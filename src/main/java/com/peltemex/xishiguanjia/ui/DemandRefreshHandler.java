package com.peltemex.xishiguanjia.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh handler for the share page.
 */
final class DemandRefreshHandler implements in.srain.cube.views.ptr.e {

    private BrowserShareActivityV2 activity;

    DemandRefreshHandler(BrowserShareActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(PtrFrameLayout frame, View content) {
        return com.bumptech.glide.load.a.a_2.a(activity.listView);
    }

    @Override
    public final void a() {
        // The page index is reset to 1 before both reloads, so the comments restart from the first
        // page.
        BrowserShareActivityV2.setPageIndex(activity, 1);
        activity.loadShare();
        activity.loadComments();
    }
}
