package com.peltemex.xishiguanjia.ui.team;

final class TeamAlbumLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {

    private TeamAlbumActivityV2 activity;

    TeamAlbumLoadMoreListener(TeamAlbumActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // The page is advanced first so loadAlbums requests the next page.
        activity.page++;
        activity.loadAlbums();
    }
}
