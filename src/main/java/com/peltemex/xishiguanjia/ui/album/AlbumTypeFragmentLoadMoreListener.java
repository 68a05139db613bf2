/*
 * Load-more handler for AlbumTypeFragment that keeps no reference to the fragment and does nothing
 * when more items are requested.
 */
package com.peltemex.xishiguanjia.ui.album;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class AlbumTypeFragmentLoadMoreListener implements LoadMoreHandler {
    AlbumTypeFragmentLoadMoreListener(AlbumTypeFragment albumTypeFragment) {
    }

    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
    }
}
