package com.peltemex.xishiguanjia.ui.video;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class VideoV2PtrUiHandler extends in.srain.cube.views.loadmore.e {
    private VideoV2Activity activity;

    VideoV2PtrUiHandler(VideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PtrFrameLayout ptrFrameLayout) {
        // Redraws the grid from the current list without changing it.
        activity.adapter.notifyDataSetChanged();
    }
}
