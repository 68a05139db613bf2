package com.peltemex.xishiguanjia.ui.video;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class VideoFragmentPtrUiHandler extends in.srain.cube.views.loadmore.e {
    private VideoFragment fragment;

    VideoFragmentPtrUiHandler(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(PtrFrameLayout frameLayout) {
        fragment.adapter.notifyDataSetChanged();
    }
}
