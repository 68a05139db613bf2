package com.peltemex.xishiguanjia.ui.fragment;

/**
 * Load more advances page, but reloads only the top ranks.
 */
final class SquareLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {
	private SquareFragmentV2 fragment;

	SquareLoadMoreListener(SquareFragmentV2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
		fragment.page++;
		fragment.loadTopRanks();
	}
}
