package com.peltemex.xishiguanjia.ui.team;

import android.view.View;

/**
 * The header's batch button (admins only): opens the batch manager of this album.
 */
final class TeamAlbumBatchClickListener implements View.OnClickListener {
    private TeamAlbumActivity activity;

    TeamAlbumBatchClickListener(TeamAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TeamAlbumBatchManagerActivity.start(activity, activity.albumType.getId());
    }
}
