package com.peltemex.xishiguanjia.ui.fragment;

class DemandLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {
    private DemandFragmentV2 fragment;

    DemandLoadMoreListener(DemandFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        // The page is advanced before loading. DemandListTask steps it back if that page comes
        // back empty or fails.
        fragment.page++;
        fragment.loadDemands();
    }
}
