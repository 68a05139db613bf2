package com.peltemex.xishiguanjia.ui.video;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class VideoFragmentRefreshHandler implements in.srain.cube.views.ptr.e {
    private VideoFragment fragment;

    VideoFragmentRefreshHandler(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean a(PtrFrameLayout frameLayout, View view) {
        return com.bumptech.glide.load.a.a_2.a(fragment.gridView);
    }

    @Override
    public final void a() {
        fragment.setPage(1);
        fragment.loadVideos();
    }
}
