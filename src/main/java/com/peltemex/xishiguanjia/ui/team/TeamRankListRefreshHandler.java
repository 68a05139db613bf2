package com.peltemex.xishiguanjia.ui.team;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class TeamRankListRefreshHandler extends in.srain.cube.views.loadmore.e {

    private TeamRankListActivity activity;

    TeamRankListRefreshHandler(TeamRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(PtrFrameLayout frame) {
        // Only redraws the rank list from current data. No request is made.
        activity.rankAdapter.notifyDataSetChanged();
    }
}
