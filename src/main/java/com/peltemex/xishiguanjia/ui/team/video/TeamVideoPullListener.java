package com.peltemex.xishiguanjia.ui.team.video;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class TeamVideoPullListener extends in.srain.cube.views.loadmore.e {
	private TeamVideoActivityV2 activity;
	
	TeamVideoPullListener(TeamVideoActivityV2 activity) {
		this.activity = activity;
	}
	
	/**
	 * Redraws the grid whenever the layout calls this handler.
	 */
	@Override public final void a(PtrFrameLayout frame) {
		activity.adapter.notifyDataSetChanged();
	}
}
