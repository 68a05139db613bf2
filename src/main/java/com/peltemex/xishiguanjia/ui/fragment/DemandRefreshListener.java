package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh hooks for the demand list.
 */
class DemandRefreshListener implements in.srain.cube.views.ptr.e {
    private DemandFragmentV2 fragment;

    DemandRefreshListener(DemandFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean a(PtrFrameLayout frame, View content) {
        return com.bumptech.glide.load.a.a_2.a(fragment.listView);
    }

    @Override
    public final void a() {
        // A refresh always restarts from page 1 before loading.
        fragment.setPage(1);
        fragment.loadDemands();
    }
}
