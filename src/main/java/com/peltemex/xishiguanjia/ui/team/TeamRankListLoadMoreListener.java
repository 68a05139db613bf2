package com.peltemex.xishiguanjia.ui.team;

final class TeamRankListLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {

    private TeamRankListActivity activity;

    TeamRankListLoadMoreListener(TeamRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // The page number is advanced first so loadRankList fetches the next page.
        activity.pageNum++;
        activity.loadRankList();
    }

}
