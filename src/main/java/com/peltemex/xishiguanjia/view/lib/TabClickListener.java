/*
 * Bound to one tab with its fixed position. A tap switches the pager to that page, and
 * PagerPageChangeListener then updates the strip.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.view.View;

/**
 * tips标题点击切换监听
 */
final class TabClickListener implements View.OnClickListener {

    private int position;
    private PagerSlidingTabStrip strip;

    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        strip.pager.setCurrentItem(position);
    }

}
