package com.peltemex.xishiguanjia.schedule.v2;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class EffectiveScheduleRefreshUpdater extends in.srain.cube.views.loadmore.e {
    private EffectiveScheduleFragment fragment;

    EffectiveScheduleRefreshUpdater(EffectiveScheduleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Redraws the rows of the fragment's schedule list adapter.
     */
    @Override public final void a(PtrFrameLayout ptrFrameLayout) {
        fragment.listAdapter.notifyDataSetChanged();
    }
}
