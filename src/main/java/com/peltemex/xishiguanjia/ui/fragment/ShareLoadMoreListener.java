package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.utils.CommonUtils;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Load more advances page before loading, unless a load is still running. LoadShareListTask steps
 * it back if the page comes back empty.
 */
final class ShareLoadMoreListener implements LoadMoreHandler {
	private ShareV2Fragment fragment;

	ShareLoadMoreListener(ShareV2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
		if (CommonUtils.isNullOrCancelled(fragment.loadTask)) {
			fragment.page++;
			fragment.loadShares();
		}
	}
}
