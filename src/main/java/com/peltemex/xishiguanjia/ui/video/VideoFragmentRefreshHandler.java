/*
 * Lets VideoFragment's pull-to-refresh start only when its grid can be pulled down. When a refresh
 * begins it resets page to 1 before calling loadVideos, so the load reads the first page.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class VideoFragmentRefreshHandler implements PtrHandler {
    private VideoFragment fragment;

    VideoFragmentRefreshHandler(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frameLayout, View view, View header) {
        // Tests fragment.gridView rather than the content view passed in by the frame.
        return PtrDefaultHandler.checkContentCanBePulledDown(frameLayout, fragment.gridView, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        fragment.page = 1;
        fragment.loadVideos();
    }
}
