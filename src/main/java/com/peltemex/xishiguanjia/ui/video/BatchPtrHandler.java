/*
 * Pull-to-refresh handler for the batch screen: a pull is allowed only when the grid can be pulled
 * down, and each refresh reloads from page 1.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class BatchPtrHandler implements PtrHandler {
    private VideoBatchManagerV2Activity activity;

    BatchPtrHandler(VideoBatchManagerV2Activity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View header) {
        // Tests the activity's gridView rather than the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, this.activity.gridView, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.page = 1;
        this.activity.loadVideos();
    }
}
