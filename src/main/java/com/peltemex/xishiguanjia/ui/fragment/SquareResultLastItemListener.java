/*
 * Pages forward through square search results when the last row shows. pageIndex goes up before
 * startSearch, so the next request asks for the new page.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reaching the last row asks for the next page.
 */
final class SquareResultLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private SquareSearchResultFragment fragment;

    SquareResultLastItemListener(SquareSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLastItemVisible() {
        fragment.pageIndex++;
        fragment.startSearch();
    }
}
