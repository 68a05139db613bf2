package com.peltemex.xishiguanjia.view;

/**
 * Told the new vertical scroll of a StickyScrollView.
 */
public interface ScrollListener {
    void onScroll(int scrollY);
}
