/*
 * Runs once: on the strip's first global layout it unregisters itself, then takes the pager's
 * current item as the strip position and scrolls the tab row there with no offset.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.view.ViewTreeObserver;

/**
 * 监听Strip初始化完成动作，初始化页面位置<br>
 *
 */
final class PagerStripLayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener {

    private PagerSlidingTabStrip strip;

    PagerStripLayoutListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // remove listener
        strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // By this point the tabs have been laid out, so scrollToChild can use their positions.
        strip.currentPosition = strip.pager.getCurrentItem();
        strip.scrollToChild(strip.currentPosition, 0);
    }
}
