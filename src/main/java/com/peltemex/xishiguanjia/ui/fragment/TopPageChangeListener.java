package com.peltemex.xishiguanjia.ui.fragment;

import android.support.v4.view.ViewPager;

/**
 * The pager is moved from code only (setCurrentPage), so page changes need no handling.
 */
final class TopPageChangeListener implements ViewPager.OnPageChangeListener {
    TopPageChangeListener(TopFragment fragment) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
