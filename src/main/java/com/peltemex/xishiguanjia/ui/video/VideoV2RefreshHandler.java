/*
 * Lets VideoV2Activity's pull-to-refresh start only when mGridView can be pulled down. When a
 * refresh begins it resets page to 1 before calling loadVideos, so the load reads the first page.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class VideoV2RefreshHandler implements PtrHandler {
    private VideoV2Activity activity;

    VideoV2RefreshHandler(VideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, activity.mGridView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.page = 1;
        activity.loadVideos();
    }
}
