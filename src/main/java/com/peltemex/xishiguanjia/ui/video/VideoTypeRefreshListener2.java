/*
 * Connects the picker's pull-to-refresh list to the activity's loadData.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the picker down loads the video types again.
 */
final class VideoTypeRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {
    private VideoTypeChooseActivity activity;

    VideoTypeRefreshListener2(VideoTypeChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // No check for a running load is made here, so each pull calls loadData.
        activity.loadData();
    }
}
