/*
 * Pauses Glide requests while AssembleChooseImageActivity's grid is flung. Requests resume in both
 * the idle and the touch-scroll states, so thumbnails keep loading while the user drags slowly and
 * load again once the grid stops.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;

/**
 * Pauses thumbnail loading while the grid flings and resumes it when the grid settles.
 */
final class ImageScrollListener implements AbsListView.OnScrollListener {

    private AssembleChooseImageActivity activity;

    ImageScrollListener(AssembleChooseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_FLING) {
            Glide.with(activity).pauseRequests();
        } else {
            Glide.with(activity).resumeRequests();
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
