/*
 * Advances the fragment to the next page and reloads when the list end is reached;
 * ScheduleLoadTask2 steps the page back if that page comes back empty.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class EffectiveScheduleLoadMoreListener implements LoadMoreHandler {
	private EffectiveScheduleFragment fragment;

	EffectiveScheduleLoadMoreListener(EffectiveScheduleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
		++fragment.page;
		fragment.loadSchedules();
	}
}
