package com.peltemex.xishiguanjia.ui.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reaching the last row loads the next page of the share list.
 */
final class ShareLastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private ShareFragment fragment;

    ShareLastItemVisibleListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLastItemVisible() {
        fragment.pageNo++;
        fragment.loadList(fragment.pageNo);
    }
}
