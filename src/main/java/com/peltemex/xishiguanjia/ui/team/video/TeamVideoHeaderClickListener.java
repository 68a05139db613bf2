package com.peltemex.xishiguanjia.ui.team.video;

import android.view.View;

/**
 * The header's action area: opens the videos' management sheet, as the title bar's button does.
 */
final class TeamVideoHeaderClickListener implements View.OnClickListener {
    private TeamVideoActivity activity;

    TeamVideoHeaderClickListener(TeamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.add(view);
    }
}
