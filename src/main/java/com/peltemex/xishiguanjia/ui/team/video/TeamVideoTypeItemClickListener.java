package com.peltemex.xishiguanjia.ui.team.video;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.TeamVideoTypeBean;

/**
 * A tap on a video type opens its videos, with the screen's admin flag.
 */
final class TeamVideoTypeItemClickListener implements AdapterView.OnItemClickListener {
    private TeamVideoTypeActivity activity;

    TeamVideoTypeItemClickListener(TeamVideoTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's own adapter accounts for the pull-to-refresh header row.
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof TeamVideoTypeBean) {
            TeamVideoActivity.start(activity, (TeamVideoTypeBean) item, activity.admin);
        }
    }
}
