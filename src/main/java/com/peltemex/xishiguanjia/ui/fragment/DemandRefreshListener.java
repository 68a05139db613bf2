/*
 * Lets the pull-to-refresh frame start only when the demand list can no longer scroll up. On
 * refresh it resets the fragment to page 1 before loading demands again.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class DemandRefreshListener implements PtrHandler {
    private DemandFragmentV2 fragment;

    DemandRefreshListener(DemandFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses the fragment's listView instead of the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        fragment.setPage(1);
        fragment.loadDemands();
    }
}
