package com.peltemex.xishiguanjia.ui.team;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class TeamAlbumRefreshListener extends in.srain.cube.views.loadmore.e {

    private TeamAlbumActivityV2 activity;

    TeamAlbumRefreshListener(TeamAlbumActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void a(PtrFrameLayout ptrFrameLayout) {
        // Only redraws the grid from current data. Nothing is fetched here.
        activity.adapter.notifyDataSetChanged();
    }
}
