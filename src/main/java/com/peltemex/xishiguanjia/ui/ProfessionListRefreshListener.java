package com.peltemex.xishiguanjia.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh for the profession list.
 */
final class ProfessionListRefreshListener implements in.srain.cube.views.ptr.e {

    private SingleProfessionListActivity activity;

    ProfessionListRefreshListener(SingleProfessionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(PtrFrameLayout frame, View content) {
        return com.bumptech.glide.load.a.a_2.a(activity.listView);
    }

    @Override
    public final void a() {
        // Restarting at page 1 makes ProfessionListLoadTask clear the list, so the results replace
        // it.
        SingleProfessionListActivity.resetPageIndex(activity, 1);
        activity.loadData();
    }

}
