package com.peltemex.xishiguanjia.ui.video;

import android.view.View;

import com.peltemex.xishiguanjia.utils.CommonUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pulling the video list down runs the screen's full load again, unless its list load is still
 * running.
 */
final class VideoRefreshHandler implements PtrHandler {
    private VideoActivity activity;

    VideoRefreshHandler(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (CommonUtils.isNullOrCancelled(activity.videoLoadTask)) {
            activity.loadData();
        }
    }
}
