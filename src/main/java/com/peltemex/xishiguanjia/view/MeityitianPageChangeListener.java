package com.peltemex.xishiguanjia.view;

import android.support.v4.view.ViewPager;

/**
 * Keeps the pager's drag state, last page and the direction of the current drag (moveLeft when
 * the finger moves towards the next page, moveRight towards the previous one).
 */
final class MeityitianPageChangeListener implements ViewPager.OnPageChangeListener {
    private final meityitianViewPager pager;

    MeityitianPageChangeListener(meityitianViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.dragging && positionOffset > 0) {
            pager.moveLeft = position >= pager.getCurrentItem();
            pager.moveRight = !pager.moveLeft;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        pager.lastPage = position;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        pager.dragging = state == ViewPager.SCROLL_STATE_DRAGGING;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            pager.moveLeft = false;
            pager.moveRight = false;
        }
    }
}
