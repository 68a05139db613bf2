/*
 * Refresh UI callbacks for the video grid. Only onUIReset acts, redrawing the grid through the
 * adapter once the refresh header has reset; the other four callbacks are empty.
 */
package com.peltemex.xishiguanjia.ui.team.video;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class TeamVideoPullListener implements PtrUIHandler {
	private TeamVideoActivityV2 activity;
	
	TeamVideoPullListener(TeamVideoActivityV2 activity) {
		this.activity = activity;
	}
	
	@Override public final void onUIReset(PtrFrameLayout frame) {
		activity.adapter.notifyDataSetChanged();
	}

	@Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
	@Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
	@Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
	@Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
