package com.peltemex.xishiguanjia.schedule.v2;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class ScheduleRefreshHandler extends in.srain.cube.views.loadmore.e {
    private UnEffectiveScheduleFragment fragment;

    ScheduleRefreshHandler(UnEffectiveScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        // Redraws the list from data already held; no loading starts here.
        fragment.adapter.notifyDataSetChanged();
    }
}
