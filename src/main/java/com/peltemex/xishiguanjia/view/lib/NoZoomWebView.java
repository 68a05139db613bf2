/*
 * WebView that ignores touch input and reports that it cannot scroll horizontally.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NoZoomWebView extends WebView {

    public NoZoomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoZoomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves every touch unconsumed, so the page cannot be scrolled, zoomed or
        // tapped, and the event passes back to the parent.
        return false;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
}
