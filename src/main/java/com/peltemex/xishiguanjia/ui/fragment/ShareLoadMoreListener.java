package com.peltemex.xishiguanjia.ui.fragment;

/**
 * Load more advances page before loading. LoadShareListTask steps it back if the page comes back
 * empty.
 */
final class ShareLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {
	private ShareV2Fragment fragment;

	ShareLoadMoreListener(ShareV2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
		fragment.page++;
		fragment.loadShares();
	}
}
