/*
 * On load-more, increments the fragment's page before loadTopRanks reads it, so the next page of
 * top ranks is requested. It does not check whether a load is still running.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class SquareLoadMoreListener implements LoadMoreHandler {
	private SquareFragmentV2 fragment;

	SquareLoadMoreListener(SquareFragmentV2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
		fragment.page++;
		fragment.loadTopRanks();
	}
}
