package com.peltemex.xishiguanjia.ui.video;

final class BatchLoadMoreHandler implements in.srain.cube.views.loadmore.c_2 {
    private VideoBatchManagerV2Activity activity;

    BatchLoadMoreHandler(VideoBatchManagerV2Activity activity) {
        this.activity = activity;
    }
    /**
     * page is raised before loading, so it stays raised even if loadVideos starts nothing.
     */
    @Override
    public final void a() {
        activity.page++;
        activity.loadVideos();
    }
}
