/*
 * Pull-to-refresh handler for the video grid. A pull is allowed only when the grid itself cannot
 * scroll further up, and a refresh resets page to 1 before loading.
 */
package com.peltemex.xishiguanjia.ui.team.video;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class TeamVideoRefreshListener implements PtrHandler {
	private TeamVideoActivityV2 activity;
	
	TeamVideoRefreshListener(TeamVideoActivityV2 activity) {
		this.activity = activity;
	}

	@Override public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.gridView, header);
	}

	@Override public final void onRefreshBegin(PtrFrameLayout frame) {
		activity.page = 1;
		activity.loadVideos();
	}
}
