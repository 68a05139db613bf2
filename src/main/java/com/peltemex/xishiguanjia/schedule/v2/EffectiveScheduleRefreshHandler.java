/*
 * Drives pull-to-refresh for the schedule list: a pull is allowed only when the fragment's list
 * can scroll no higher, and a refresh restarts loading from page one.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class EffectiveScheduleRefreshHandler implements PtrHandler {
	private EffectiveScheduleFragment fragment;

	EffectiveScheduleRefreshHandler(EffectiveScheduleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View header) {
		// Checks the fragment's listView rather than the content view passed in.
		return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, fragment.listView, header);
	}

	@Override
	public final void onRefreshBegin(PtrFrameLayout frame) {
		// ScheduleLoadTask2.buildItems adds no header for a month already in selectedIds, so it is
		// cleared with the page reset before loading or the rebuilt first page would lose its
		// month headers.
		EffectiveScheduleFragment.resetPage(fragment, 1);
		fragment.selectedIds.clear();
		fragment.loadSchedules();
	}
}
