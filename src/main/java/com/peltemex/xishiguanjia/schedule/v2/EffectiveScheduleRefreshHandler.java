package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class EffectiveScheduleRefreshHandler implements in.srain.cube.views.ptr.e {
	private EffectiveScheduleFragment fragment;

	EffectiveScheduleRefreshHandler(EffectiveScheduleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean a(PtrFrameLayout ptrFrameLayout, View view) {
		return com.bumptech.glide.load.a.a_2.a(fragment.listView);
	}

	/**
	 * Restarts at page 1 and clears the month keys, so buildItems emits month headers again for
	 * the fresh list.
	 */
	@Override
	public final void a() {
		fragment.setCurrentPage(1);
		fragment.selectedIds.clear();
		fragment.loadSchedules();
	}
}
