/*
 * Drives pull-to-refresh for the team album screen. Whether a pull may start is checked against
 * the activity's mGridView rather than the content view the frame passes in, and a started refresh
 * reloads albums.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class TeamAlbumRefreshHandler implements PtrHandler {
    private TeamAlbumActivityV2 activity;

    TeamAlbumRefreshHandler(TeamAlbumActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.mGridView, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // The page is reset first, so loadAlbums starts again from page 1.
        activity.page = 1;
        activity.loadAlbums();
    }
}
