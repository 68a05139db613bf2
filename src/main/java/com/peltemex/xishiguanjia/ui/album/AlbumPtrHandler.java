package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler for AlbumActivity. It reloads the albums of the current albumTypeId.
 */
final class AlbumPtrHandler implements PtrHandler {
    private AlbumActivity activity;

    AlbumPtrHandler(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content) {
        return com.bumptech.glide.load.a.a_2.a(activity.mGridView);
    }

    @Override
    public final void a() {
        activity.mPtrFrameLayout.c();

        // 刷新该相册下的内容
        activity.refreshSubscription = activity.presenter.loadAlbums(activity.albumTypeId);
        // The subscription is kept in refreshSubscription and also registered with the activity.
        activity.addSubscription(activity.refreshSubscription);
    }
}
