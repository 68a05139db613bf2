/*
 * Drives pull-to-refresh on an album screen: a pull is allowed only while the activity's grid can
 * be pulled down, and each refresh reloads the albums of the activity's album type through its
 * presenter.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class AlbumPtrHandler implements PtrHandler {
    private AlbumActivity activity;

    AlbumPtrHandler(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.mGridView, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // The header is closed at once instead of when loading ends, and the new subscription is
        // handed to addSubscription on the activity.
        activity.mPtrFrameLayout.refreshComplete();

        // 刷新该相册下的内容
        activity.refreshSubscription = activity.presenter.loadAlbumsByType(activity.albumTypeId);
        activity.addSubscription(activity.refreshSubscription);
    }
}
