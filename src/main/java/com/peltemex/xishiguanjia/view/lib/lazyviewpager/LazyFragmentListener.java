package com.peltemex.xishiguanjia.view.lib.lazyviewpager;

/**
 * Marks a page fragment of a LazyPagerAdapter that is added only once its page is shown, not
 * while it is an offscreen neighbour.
 */
public interface LazyFragmentListener {
}
