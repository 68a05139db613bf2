package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

import com.peltemex.xishiguanjia.utils.CommonUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Pull-to-refresh handler for the activity's album type list.
 */
final class AlbumTypePtrHandler implements in.srain.cube.views.ptr.e  {
    private AlbumTypeActivity activity;

    AlbumTypePtrHandler(AlbumTypeActivity paramAlbumTypeActivity) {
        this.activity = paramAlbumTypeActivity;
    }

    public final boolean a(PtrFrameLayout paramPtrFrameLayout, View paramView) {
        return com.bumptech.glide.load.a.a_2.a(this.activity.mGridView);
    }

    public final void a() {
        if (com.alipay.mobilesecuritysdk.a.e.d(this.activity.userId))
            this.activity.userId = this.activity.getIntent().getStringExtra("userId");
        Map localMap = new HashMap();
        // The activity keeps userId as a String and sends it unchanged.
        localMap.put("userId", this.activity.userId);
        // A new load starts only when the previous task is null or cancelled; otherwise this pull
        // starts nothing.
        if (CommonUtils.isNullOrCancelled(this.activity.loadTask)) {
            AlbumTypeActivity localAlbumTypeActivity = this.activity;
            LoadAlbumTypesTask localLoadAlbumTypesTask = new LoadAlbumTypesTask(this.activity, localMap);
            localAlbumTypeActivity.loadTask = localLoadAlbumTypesTask;
            this.activity.loadTask.execute(new Void[0]);
            return;
        }
        this.activity.mPtrFrameLayout.c();
    }
}
