package com.peltemex.xishiguanjia.view;

/**
 * A guide overlay whose highlights are placed relative to the screen: it keeps the offsets of the
 * overlay itself in a GuideViewTransitionHolder.
 */
interface GuideViewTranstion {
}
