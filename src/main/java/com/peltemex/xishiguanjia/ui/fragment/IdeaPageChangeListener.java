package com.peltemex.xishiguanjia.ui.fragment;

import android.support.v4.view.ViewPager;

/**
 * The sliding menu chooses the styles of the ideas, so it can be opened only on the idea page.
 */
final class IdeaPageChangeListener implements ViewPager.OnPageChangeListener {
    private ShareV2IdeaFragment fragment;

    IdeaPageChangeListener(ShareV2IdeaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        if (fragment.slidingMenu != null) {
            fragment.slidingMenu.setSlidingEnabled(position == 1);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
