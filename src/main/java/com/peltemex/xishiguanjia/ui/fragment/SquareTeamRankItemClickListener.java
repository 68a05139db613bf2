/*
 * Opens the team detail screen for the team rank given at construction, passing its id, when the
 * bound view is clicked. The rank's id is read at click time, not at construction.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.ui.team.TeamInfoDetailActivity;

final class SquareTeamRankItemClickListener implements View.OnClickListener{
	private SquareFragmentV2 fragment; 
	private TeamTopRankBean teamRank;
	SquareTeamRankItemClickListener(SquareFragmentV2 f,TeamTopRankBean teamRank){
		this.fragment = f;
		this.teamRank = teamRank;
	}
	@Override
	public final void onClick(View v) {
			TeamInfoDetailActivity.start(fragment.getActivity(), teamRank.getId());
	}
}
