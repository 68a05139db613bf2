/*
 * When the share control is tapped, opens the album chooser for the current team. It passes the
 * activity's teamId and null or false for the chooser's other arguments.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.view.View;

import com.peltemex.xishiguanjia.utils.CommonUtils;

final class TeamAlbumShareClickListener implements View.OnClickListener {

    private TeamAlbumActivityV2 activity;

    TeamAlbumShareClickListener(TeamAlbumActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.openAlbumChooser(activity, null, false, null, activity.teamId);
    }
}
