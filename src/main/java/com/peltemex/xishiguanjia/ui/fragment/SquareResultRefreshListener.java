/*
 * Restarts the square search from page 1 on a pull-down. pageIndex is reset before startSearch, so
 * both that request and later last-row increments start from 1.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down searches again from page 1.
 */
final class SquareResultRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private SquareSearchResultFragment fragment;

    SquareResultRefreshListener(SquareSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageIndex = 1;
        fragment.startSearch();
    }
}
