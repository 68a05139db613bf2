package com.peltemex.xishiguanjia.ui.video;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class VideoV2RefreshHandler implements in.srain.cube.views.ptr.e {
    private VideoV2Activity activity;

    VideoV2RefreshHandler(VideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(PtrFrameLayout ptrFrameLayout, View view) {
        // The result depends only on the grid view; both arguments are ignored.
        return com.bumptech.glide.load.a.a_2.a(activity.mGridView);
    }

    @Override
    public void a() {
        // Restarts from page 1, so the next result replaces the list.
        activity.setPage(1);
        activity.loadVideos();
    }
}
