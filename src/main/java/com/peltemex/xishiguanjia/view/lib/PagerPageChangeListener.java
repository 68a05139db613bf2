/*
 * Keeps PagerSlidingTabStrip in step with its ViewPager. During a swipe it records position and
 * offset, scrolls the tab row by the same fraction of the current tab's width, and redraws. When
 * scrolling settles it snaps to the current item, and on selection it restyles the tabs. Each
 * event is then passed on to delegatePageListener if one is set.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.support.v4.view.ViewPager;

/**
 * page页面滚动监听器<br>
 *
 */
final class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    private PagerSlidingTabStrip strip;

    private PagerPageChangeListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
        strip.currentPosition = position;
        strip.currentPositionOffset = positionOffset;
        // For example, position 2, offset 0.5 and a 200px tab scroll to tab 2 plus 100px. This
        // assumes tabsContainer has a child at position.
        strip.scrollToChild(position,
                (int) (positionOffset * strip.tabsContainer.getChildAt(position).getWidth()));
        strip.invalidate();
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            strip.scrollToChild(strip.pager.getCurrentItem(), 0);
        }
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        strip.selectedPosition = position;
        strip.updateTabStyles();
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(position);
        }
    }

    /**
     * Package-level entry to the private constructor; the byte is ignored.
     */
    PagerPageChangeListener(PagerSlidingTabStrip strip, byte paramByte) {
        this(strip);
    }
}
