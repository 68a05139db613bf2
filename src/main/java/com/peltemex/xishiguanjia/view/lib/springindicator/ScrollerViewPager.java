/*
 * Replaces ViewPager's private scroller, through reflection, with one that always runs for
 * DURATION ms on a decelerating curve, so turning one page or several takes the same time. Nothing
 * changes until fixScrollSpeed is called, and the stock scroller stays if the reflection fails.
 */
package com.peltemex.xishiguanjia.view.lib.springindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager whose page turns, once fixScrollSpeed is called, always take the same time however
 * far they go.
 */
public class ScrollerViewPager extends ViewPager {
    private static final int DURATION = 600;

    public ScrollerViewPager(Context context) {
        super(context);
    }

    public ScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fixScrollSpeed() {
        try {
            // The field is looked up on ViewPager itself, because getDeclaredField only sees
            // fields declared by that exact class, not by this subclass.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new FixedSpeedScroller(getContext()));
        } catch (Exception e) {
            // keeps ViewPager's own scroller
        }
    }

    private static final class FixedSpeedScroller extends Scroller {
        FixedSpeedScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration the pager asks for is dropped and DURATION is used instead.
            super.startScroll(startX, startY, dx, dy, DURATION);
        }
    }
}
