/*
 * Handles a pull on the share search results: the page resets to 1 and the search runs again.
 */
package com.peltemex.xishiguanjia.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull on the result list searches again from page 1.
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final ShareSearchActivity activity;

    RefreshListener(ShareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = 1;
        activity.search();
        // The pull indicator closes as soon as search() returns, not when its results are shown.
        refreshView.onRefreshComplete();
    }
}
