/*
 * Stops page swiping when turned off, while leaving pages free to change from code.
 */
package com.peltemex.xishiguanjia.view.lib.lazyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The ViewPager of LazyPagerAdapter pages; swiping between pages can be switched off.
 */
public class LazyViewPager extends ViewPager {

    /**
     * True by default, so the pager swipes like a plain ViewPager until turned off.
     */
    private boolean canScroll = true;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When off, the super call is skipped, so the pager never starts a drag and touches go on
        // to its children.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returns false when off, so the pager does not consume the touch.
        return canScroll && super.onTouchEvent(ev);
    }
}
