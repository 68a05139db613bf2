/*
 * Pull-to-refresh handler for the share screen. It allows a pull only when the activity's list
 * view can move no further down, meaning it is scrolled to its top.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class DemandRefreshHandler implements PtrHandler {

    private BrowserShareActivityV2 activity;

    DemandRefreshHandler(BrowserShareActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // The page index is reset before loading, so loadComments fetches page one again while
        // loadShare reloads the share itself.
        activity.pageIndex = 1;
        activity.loadShare();
        activity.loadComments();
    }
}
