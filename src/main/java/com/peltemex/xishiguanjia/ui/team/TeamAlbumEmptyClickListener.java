package com.peltemex.xishiguanjia.ui.team;

import android.view.View;

import com.peltemex.xishiguanjia.utils.CommonUtils;

/**
 * The empty album's button (admins only): picks photos to upload to the team, as the team album
 * screen V2 does.
 */
final class TeamAlbumEmptyClickListener implements View.OnClickListener {
    private TeamAlbumActivity activity;

    TeamAlbumEmptyClickListener(TeamAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.openAlbumChooser(activity, null, false, null, activity.albumType.getId());
    }
}
