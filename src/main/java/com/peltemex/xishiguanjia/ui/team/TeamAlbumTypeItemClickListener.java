package com.peltemex.xishiguanjia.ui.team;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.TeamAlbumTypeBean;

/**
 * A tap on a team album opens its photos, with the screen's admin flag.
 */
final class TeamAlbumTypeItemClickListener implements AdapterView.OnItemClickListener {
    private TeamAlbumTypeAcvitity activity;

    TeamAlbumTypeItemClickListener(TeamAlbumTypeAcvitity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's own adapter accounts for the pull-to-refresh header row.
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof TeamAlbumTypeBean) {
            TeamAlbumActivity.start(activity, (TeamAlbumTypeBean) item, activity.admin);
        }
    }
}
