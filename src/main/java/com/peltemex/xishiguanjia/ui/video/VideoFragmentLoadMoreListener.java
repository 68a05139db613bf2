package com.peltemex.xishiguanjia.ui.video;

final class VideoFragmentLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {
    private VideoFragment fragment;

    VideoFragmentLoadMoreListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.page++;
        fragment.loadVideos();
    }
}
