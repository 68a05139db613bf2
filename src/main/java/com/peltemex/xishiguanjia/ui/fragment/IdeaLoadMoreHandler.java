/*
 * Steps the idea fragment's page counter forward and starts a load task for that page; the task
 * steps it back if the page comes back empty.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Load more asks for the next page of ideas.
 */
final class IdeaLoadMoreHandler implements LoadMoreHandler {
    private IdeaFragment fragment;

    IdeaLoadMoreHandler(IdeaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The increment must come first, because the task reads fragment.page when it builds its
        // request.
        fragment.page++;
        new IdeaLoadTask(fragment).executeTask();
    }
}
