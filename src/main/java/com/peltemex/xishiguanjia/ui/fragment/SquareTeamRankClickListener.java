/*
 * Opens the team rank list screen from the square fragment's activity on click; the clicked view
 * is not used.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import com.peltemex.xishiguanjia.ui.team.TeamRankListActivity;

final class SquareTeamRankClickListener implements View.OnClickListener{
	private SquareFragmentV2 fragment ;
	SquareTeamRankClickListener(SquareFragmentV2 f){
		this.fragment = f;
	}
	@Override
	public final void onClick(View v) {
		TeamRankListActivity.start(fragment.getActivity());
	}
}
