/*
 * A ScrollView that passes the new vertical offset of each scroll change to the ScrollListener set
 * through setOnScrollListener.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each new vertical scroll to its listener.
 */
public class StickyScrollView extends ScrollView {
    private ScrollListener scrollListener;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Only the new top offset t is passed, and the horizontal and old offsets are dropped.
            // With a null listener, scrolls are not reported.
            scrollListener.onScroll(t);
        }
    }
}
