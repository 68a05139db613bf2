package com.peltemex.xishiguanjia.ui.team.video;

import android.view.View;

/**
 * The empty list's "add video" button (admins only): opens the team video form; a saved video
 * comes back as request 20 and reloads the list.
 */
final class TeamVideoEmptyClickListener implements View.OnClickListener {
    private TeamVideoActivity activity;

    TeamVideoEmptyClickListener(TeamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TeamWriteVideoActivity.start(activity, activity.videoType.getId());
    }
}
