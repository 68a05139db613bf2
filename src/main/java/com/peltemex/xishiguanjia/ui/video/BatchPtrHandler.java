package com.peltemex.xishiguanjia.ui.video;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh handler for the batch grid; whether a pull may start is decided from the grid's
 * state.
 */
class BatchPtrHandler implements in.srain.cube.views.ptr.e {
    private VideoBatchManagerV2Activity activity;

    BatchPtrHandler(VideoBatchManagerV2Activity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean a(PtrFrameLayout ptrFrameLayout, View view) {
        return com.bumptech.glide.load.a.a_2.a(this.activity.gridView);
    }

    @Override
    public final void a() {
        this.activity.page = 1;
        this.activity.loadVideos();
    }
}
