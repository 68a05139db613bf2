package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class ShareRefreshNotifier extends in.srain.cube.views.loadmore.e {
    private MyShareFragmentActivity activity;

    ShareRefreshNotifier(MyShareFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Redraws the list from the current shares without fetching anything.
     */
    @Override
    public final void a(PtrFrameLayout frame) {
        activity.adapter.notifyDataSetChanged();
    }
}
