/*
 * Hides the soft keyboard of the share search box as soon as the result list starts to move.
 * Scroll position updates are ignored.
 */
package com.peltemex.xishiguanjia.ui;

import android.widget.AbsListView;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

/**
 * Hides the keyboard once the results are scrolled.
 */
final class ListScrollListener implements AbsListView.OnScrollListener {
    private final ShareSearchActivity activity;

    ListScrollListener(ShareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state other than idle (touch scrolling or a fling) hides the keyboard; returning to
        // idle leaves it alone.
        if (scrollState != SCROLL_STATE_IDLE) {
            CommonUtils.hideKeyboard(activity.searchEdit);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
