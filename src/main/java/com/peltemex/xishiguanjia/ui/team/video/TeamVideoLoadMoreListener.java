/*
 * Load-more handler for the video grid: it advances to the next page and starts a load.
 * TeamVideoLoadTask steps page back if that page comes back empty.
 */
package com.peltemex.xishiguanjia.ui.team.video;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class TeamVideoLoadMoreListener implements LoadMoreHandler {
	private TeamVideoActivityV2 activity;
	
	TeamVideoLoadMoreListener(TeamVideoActivityV2 activity) {
		this.activity = activity;
	}

	@Override public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
		activity.page++;
		activity.loadVideos();
	}
}
