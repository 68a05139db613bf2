/*
 * Drives pull-to-refresh for AlbumTypeActivity. It allows the pull only when mGridView can no
 * longer scroll up, and on refresh it starts a LoadAlbumTypesTask for the activity's userId unless
 * a load is already running.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;

final class AlbumTypePtrHandler implements PtrHandler  {
    private AlbumTypeActivity activity;

    AlbumTypePtrHandler(AlbumTypeActivity albumTypeActivity) {
        this.activity = albumTypeActivity;
    }

    public final boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, this.activity.mGridView, header);
    }

    public final void onRefreshBegin(PtrFrameLayout frame) {
        // A blank userId is filled from the "userId" intent extra and kept for later refreshes; it
        // is sent unchanged as the request's "userId" field.
        if (StringUtils.isBlank(this.activity.userId))
            this.activity.userId = this.activity.getIntent().getStringExtra("userId");
        Map map = new HashMap();
        map.put("userId", this.activity.userId);
        if (CommonUtils.isNullOrCancelled(this.activity.loadTask)) {
            this.activity.loadTask = new LoadAlbumTypesTask(this.activity, map);
            this.activity.loadTask.execute(new Void[0]);
            return;
        }
        // If a load is still running, the header is closed straight away instead of starting a
        // second request.
        this.activity.mPtrFrameLayout.refreshComplete();
    }
}
