package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class FollowLoadMoreHandler extends in.srain.cube.views.loadmore.e {
    private MyFollowAndFollowedActivity activity;

    FollowLoadMoreHandler(MyFollowAndFollowedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(PtrFrameLayout frame) {
        // Redraws the adapter's current data; nothing is fetched here.
        this.activity.adapter.notifyDataSetChanged();
    }

}
