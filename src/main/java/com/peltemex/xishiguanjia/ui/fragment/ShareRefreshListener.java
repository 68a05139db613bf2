/*
 * Restarts the share list from its first page when the user pulls down, resetting the fragment's
 * page counter that the last-row listener raises.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down loads the share list again from page 1.
 */
final class ShareRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private ShareFragment fragment;

    ShareRefreshListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reset before the load so later last-row scrolls count on from 1.
        fragment.pageNo = 1;
        fragment.loadList(fragment.pageNo);
    }
}
