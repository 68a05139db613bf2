package com.peltemex.xishiguanjia.ui.team.video;

import android.view.View;

/**
 * The header's button, labelled "add video" here (admins only): opens the team video form; a saved
 * video comes back as request 20 and reloads the list.
 */
final class TeamVideoBatchClickListener implements View.OnClickListener {
    private TeamVideoActivity activity;

    TeamVideoBatchClickListener(TeamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TeamWriteVideoActivity.start(activity, activity.videoType.getId());
    }
}
