package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The app's pull-to-refresh list: Handmark's PullToRefreshListView, with completeRefresh to end a
 * refresh once its load is done.
 */
public class RefreshListView extends PullToRefreshListView {

    public RefreshListView(Context context) {
        super(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void completeRefresh() {
        onRefreshComplete();
    }
}
