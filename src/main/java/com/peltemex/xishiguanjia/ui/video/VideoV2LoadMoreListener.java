package com.peltemex.xishiguanjia.ui.video;

final class VideoV2LoadMoreListener implements in.srain.cube.views.loadmore.c_2 {
    private VideoV2Activity activity;

    VideoV2LoadMoreListener(VideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Page is advanced before the load, so the request asks for the next page.
        activity.page++;
        activity.loadVideos();
    }
}
