/*
 * Opens the team page for a tapped row in the team search results, taking the team id from that
 * row's item.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.ui.team.TeamInfoDetailActivity;

/**
 * A row opens that team's page.
 */
final class TeamItemClickListener implements AdapterView.OnItemClickListener {
    private SquareSearchTeamResultFragment fragment;

    TeamItemClickListener(SquareSearchTeamResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter view, not from a list index, so header rows do not shift
        // it. A tap on any item that is not a TeamTopRankBean does nothing.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof TeamTopRankBean) {
            TeamInfoDetailActivity.start(fragment.getActivity(), ((TeamTopRankBean) item).getId());
        }
    }
}
