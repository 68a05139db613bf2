/*
 * Pages through the share search results: reaching the last item raises the page number by one and
 * runs the same search again.
 */
package com.peltemex.xishiguanjia.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reaching the end of the results loads the next page.
 */
final class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private final ShareSearchActivity activity;

    LastItemVisibleListener(ShareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // An empty result list means nothing was found, so no further page is requested.
        if (!activity.results.isEmpty()) {
            activity.page++;
            activity.search();
        }
    }
}
