/*
 * Reloads the square from its first page on a pull-down, resetting the fragment's page counter
 * that the last-row listener raises.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down loads the square again from page 1.
 */
final class SquareRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private SquareFragment fragment;

    SquareRefreshListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageNo = 1;
        // Passes false, as the last-row listener does; only the first load passes true.
        fragment.loadData(fragment.pageNo, false);
    }
}
