package com.peltemex.xishiguanjia.ui.team;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.TeamTopRankBean;

/**
 * A tap on a row of a user's team list opens that team's page.
 */
final class TeamItemClickListener implements AdapterView.OnItemClickListener {
    private UserTeamListActivity activity;

    TeamItemClickListener(UserTeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TeamTopRankBean bean = (TeamTopRankBean) adapterView.getAdapter().getItem(position);
        if (bean != null) {
            TeamInfoDetailActivity.start(activity, bean.getId());
        }
    }
}
