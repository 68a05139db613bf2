package com.peltemex.xishiguanjia.ui.team;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class TeamAlbumRefreshHandler implements in.srain.cube.views.ptr.e {
    private TeamAlbumActivityV2 activity;

    TeamAlbumRefreshHandler(TeamAlbumActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(PtrFrameLayout frame, View content) {
        return com.bumptech.glide.load.a.a_2.a(activity.mGridView);
    }

    @Override
    public final void a() {
        // A refresh always restarts at page 1 before reloading the albums.
        activity.pageNum = 1;
        activity.loadAlbums();
    }
}
