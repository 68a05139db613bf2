package com.peltemex.xishiguanjia.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class FollowRefreshHandler implements in.srain.cube.views.ptr.e {
    private MyFollowAndFollowedActivity activity;

    FollowRefreshHandler(MyFollowAndFollowedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(PtrFrameLayout frame, View view) {
        return com.bumptech.glide.load.a.a_2.a(this.activity.listView);
    }


    @Override
    public final void a() {
        // Page goes back to 1 before requestData, undoing any load-more advances.
        MyFollowAndFollowedActivity.resetPageNumber(this.activity, 1);
        this.activity.requestData();
    }
}
