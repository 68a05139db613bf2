/*
 * Load-more handler for AlbumTypeActivity that keeps no reference to the activity and does nothing
 * on load-more.
 */
package com.peltemex.xishiguanjia.ui.album;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class AlbumTypeLoadMoreListener implements LoadMoreHandler {
    AlbumTypeLoadMoreListener(AlbumTypeActivity albumTypeActivity) {
    }

    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
    }
}
