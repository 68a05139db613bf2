package com.peltemex.xishiguanjia.ui.fragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Load more advances page before loading. LoadShareListTask steps it back if the page comes back
 * empty.
 */
final class ShareLoadMoreListener implements LoadMoreHandler {
	private ShareV2Fragment fragment;

	ShareLoadMoreListener(ShareV2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
		fragment.page++;
		fragment.loadShares();
	}
}
