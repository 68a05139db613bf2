package com.peltemex.xishiguanjia.ui;

final class FollowLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {
    private MyFollowAndFollowedActivity activity;

    FollowLoadMoreListener(MyFollowAndFollowedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // Advanced before requestData, so the request asks for the next page.
        activity.page++;
        this.activity.requestData();
    }
}
