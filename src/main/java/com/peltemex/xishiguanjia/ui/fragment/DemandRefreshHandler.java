package com.peltemex.xishiguanjia.ui.fragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

class DemandRefreshHandler extends in.srain.cube.views.loadmore.e {
    private DemandFragmentV2 fragment;

    DemandRefreshHandler(DemandFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(PtrFrameLayout frame) {
        // Redraws the demand rows when this callback fires.
        fragment.demandAdapter.notifyDataSetChanged();
    }
}
