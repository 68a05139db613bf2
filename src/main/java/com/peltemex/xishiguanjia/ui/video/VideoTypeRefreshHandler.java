/*
 * Connects the video type screen's pull-to-refresh frame to the activity's loadData.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.view.View;

import com.peltemex.xishiguanjia.utils.CommonUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pulling the list down loads the video types again, unless a load is still running.
 */
final class VideoTypeRefreshHandler implements PtrHandler {
    private VideoTypeActivity activity;

    VideoTypeRefreshHandler(VideoTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check looks at the activity's listView, not the content view the frame passes, so a
        // pull starts only when that list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A held, uncancelled videoTypeTask means a load is still running, and starting another
        // would send a second request for the same list.
        if (CommonUtils.isNullOrCancelled(activity.videoTypeTask)) {
            activity.loadData();
        }
    }
}
