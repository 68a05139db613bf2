package com.peltemex.xishiguanjia.ui.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reaching the last row loads the next page of the square.
 */
final class SquareLastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private SquareFragment fragment;

    SquareLastItemVisibleListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLastItemVisible() {
        fragment.pageNo++;
        fragment.loadData(fragment.pageNo, false);
    }
}
