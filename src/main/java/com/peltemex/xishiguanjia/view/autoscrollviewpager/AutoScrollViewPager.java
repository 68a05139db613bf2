/*
 * A banner ViewPager that is its own Runnable. While autoScroll is on, the main-looper handler
 * runs it after each interval to turn one page, and it reschedules itself. startAutoScroll and
 * stopAutoScroll switch the flag and the pending post. A touch pauses the timer from finger down
 * to up or cancel, and detaching drops the pending post.
 */
package com.peltemex.xishiguanjia.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager that turns to the next page every interval (wrapping to the first) while auto
 * scroll is on. A touch holds it until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds between turns. A new value takes effect at the next schedule.
     */
    private long interval = 3000;
    private boolean autoScroll;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        schedule();
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(this);
    }

    /**
     * Goes back to the first page after the adapter's data changed, and restarts the timer.
     */
    public void refresh() {
        if (getAdapter() != null && getAdapter().getCount() > 0) {
            setCurrentItem(0, false);
        }
        if (autoScroll) {
            schedule();
        }
    }

    private void schedule() {
        // Removing first keeps a single post pending, so repeated start, refresh or touch calls do
        // not make the pager turn faster.
        handler.removeCallbacks(this);
        handler.postDelayed(this, interval);
    }

    @Override
    public void run() {
        PagerAdapter adapter = getAdapter();
        // With zero or one page there is nothing to turn to, but the timer keeps running.
        if (adapter != null && adapter.getCount() > 1) {
            int next = getCurrentItem() + 1;
            // Past the last page it jumps to page 0 without animation, and otherwise it
            // smooth-scrolls. With 3 pages, from page 2 next is 3, so it goes to 0 without
            // animation.
            setCurrentItem(next >= adapter.getCount() ? 0 : next, next < adapter.getCount());
        }
        if (autoScroll) {
            schedule();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Holding the finger down cancels the pending turn. Lifting or cancelling starts a
                // full interval again.
                handler.removeCallbacks(this);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                schedule();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching stops pending turns, but autoScroll stays set.
        handler.removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
