/*
 * Pull-to-refresh handler for TeamTransactionRecordsActivity. A pull is allowed only when the
 * activity's list view cannot scroll further up, and starting one resets pageNum to 1 before
 * calling loadRecords.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class TeamRecordsRefreshListener implements PtrHandler {
	private TeamTransactionRecordsActivity activity;
	
	TeamRecordsRefreshListener(TeamTransactionRecordsActivity activity) {
		this.activity = activity;
	}
	
	@Override public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
	}

	@Override public final void onRefreshBegin(PtrFrameLayout frame) {
		activity.pageNum = 1;
		activity.loadRecords();
	}
}
