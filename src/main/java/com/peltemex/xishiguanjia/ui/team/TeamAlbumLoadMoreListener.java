/*
 * Fetches the next album page when the load-more footer fires. The activity's page counter is
 * incremented before loadAlbums runs, so the load reads the new page number.
 */
package com.peltemex.xishiguanjia.ui.team;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class TeamAlbumLoadMoreListener implements LoadMoreHandler {

    private TeamAlbumActivityV2 activity;

    TeamAlbumLoadMoreListener(TeamAlbumActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.page++;
        activity.loadAlbums();
    }
}
