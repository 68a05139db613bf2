/*
 * Moves the fragment to the next page and starts a demand load when the load-more footer asks for
 * more. The increment comes first because the load reads fragment.page.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class DemandLoadMoreListener implements LoadMoreHandler {
    private DemandFragmentV2 fragment;

    DemandLoadMoreListener(DemandFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        fragment.page++;
        fragment.loadDemands();
    }
}
