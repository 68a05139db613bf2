/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager. A page selection moves the strip's
 * selected tab. Scrolling records the current position and offset and moves the indicator for the
 * tab under the swipe. Each callback is then forwarded to the strip's own pageChangeListener, if
 * one is set.
 */
package com.peltemex.xishiguanjia.view;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;

final class PagerTabPageListener implements OnPageChangeListener {
    private PagerSlidingTabStrip strip;

    PagerTabPageListener(PagerSlidingTabStrip pagerSlidingTabStrip) {
        this.strip = pagerSlidingTabStrip;
    }

    @Override
    public final void onPageSelected(int position) {
        this.strip.selectTab(position);
        if (this.strip.pageChangeListener != null) {
            this.strip.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public final void onPageScrolled(int position, float f, int pageScrollX) {
        ViewGroup TabView = this.strip.getTabsLayout();
        View childAt ;
        // Positions past the last tab skip the indicator update, but the outer listener is still
        // notified below.
        if (position < TabView.getChildCount()) {
             childAt = TabView.getChildAt(position);
            if (childAt != null) {
                this.strip.currentPosition = position;
                // f is the fraction, from 0 up to 1, of the way from this page toward the next.
                this.strip.currentPositionOffset = f;
                int width = childAt.getWidth() + this.strip.getLeftMargin(childAt);
                // The offset grows with the swipe. For a tab 100 wide, with left and right margins
                // each 10, f 0.5 gives 60.
                this.strip.updateIndicator(position, (int) (((float) (this.strip.getRightMargin(childAt) + width)) * f));
                this.strip.invalidate();
            }
        }
        if (this.strip.pageChangeListener != null) {
            this.strip.pageChangeListener.onPageScrolled(position, f, pageScrollX);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (this.strip.pageChangeListener != null) {
            this.strip.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
