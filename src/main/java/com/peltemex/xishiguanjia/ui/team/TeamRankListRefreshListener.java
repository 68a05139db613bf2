package com.peltemex.xishiguanjia.ui.team;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class TeamRankListRefreshListener implements in.srain.cube.views.ptr.e {

    private TeamRankListActivity activity;

    TeamRankListRefreshListener(TeamRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(PtrFrameLayout frame, View content) {
        return com.bumptech.glide.load.a.a_2.a(activity.listView);
    }

    @Override
    public final void a() {
        // Load type 1 is set before loading, so loadRankList sees it for this refresh.
        activity.setLoadType(1);
        activity.loadRankList();
    }

}
