package com.peltemex.xishiguanjia.schedule.v2;

final class EffectiveScheduleLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {
	private EffectiveScheduleFragment fragment;

	EffectiveScheduleLoadMoreListener(EffectiveScheduleFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The page advances before loading; ScheduleLoadTask2 steps it back if that page returns
	 * nothing.
	 */
	@Override
	public final void a() {
		++fragment.page;
		fragment.loadSchedules();
	}
}
