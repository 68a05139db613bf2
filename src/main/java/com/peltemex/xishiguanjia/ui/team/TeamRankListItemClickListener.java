/*
 * Opens the team detail screen for the team on a tapped rank list row.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.TeamTopRankBean;

final class TeamRankListItemClickListener implements AdapterView.OnItemClickListener {

    private TeamRankListActivity activity;

    TeamRankListItemClickListener(TeamRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The last adapter position is excluded, so tapping it does nothing. With 10 items,
        // positions 0 to 8 open a detail screen and 9 is ignored; only the earlier positions are
        // cast to TeamTopRankBean.
        if (i < adapterView.getAdapter().getCount() - 1) {
            TeamTopRankBean bean = (TeamTopRankBean) adapterView.getAdapter().getItem(i);
            TeamInfoDetailActivity.start(activity, bean.getId());
        }
    }
}
