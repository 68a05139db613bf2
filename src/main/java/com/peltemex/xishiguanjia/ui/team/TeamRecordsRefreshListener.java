package com.peltemex.xishiguanjia.ui.team;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class TeamRecordsRefreshListener implements PtrHandler {
	private TeamTransactionRecordsActivity activity;
	
	TeamRecordsRefreshListener(TeamTransactionRecordsActivity activity) {
		this.activity = activity;
	}
	
	@Override public final boolean a(PtrFrameLayout frame, View content) {
		return com.bumptech.glide.load.a.a_2.a(activity.listView);
	}

	/**
	 * Pull-to-refresh resets to the first page before reloading the records.
	 */
	@Override public final void a() {
		TeamTransactionRecordsActivity.access$3000(activity, 1);
		activity.loadRecords();
	}
}
