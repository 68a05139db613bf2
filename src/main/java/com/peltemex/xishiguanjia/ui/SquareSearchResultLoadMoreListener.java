package com.peltemex.xishiguanjia.ui;

/**
 * Loads the next page for the current mode only.
 */
final class SquareSearchResultLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {

    private SquareSearchResultActivityV2 activity;

    SquareSearchResultLoadMoreListener(SquareSearchResultActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        if (SquareSearchResultActivityV2.isPersonalMode(activity)) {
            activity.personalPage++;
            activity.loadPersonalRank();
        } else {
            activity.teamPage++;
            SquareSearchResultActivityV2.loadTeamRank(activity);
        }
    }

}
