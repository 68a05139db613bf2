package com.peltemex.xishiguanjia.ui.team;

import android.view.View;

/**
 * The header's action area: opens the album's management sheet, as the title bar's button does.
 */
final class TeamAlbumHeaderClickListener implements View.OnClickListener {
    private TeamAlbumActivity activity;

    TeamAlbumHeaderClickListener(TeamAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.add(view);
    }
}
