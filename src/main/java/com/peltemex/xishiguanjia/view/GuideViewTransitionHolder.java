/*
 * Holds a left and top offset pair; the constructor takes a GuideViewTranstion but stores nothing
 * from it.
 */
package com.peltemex.xishiguanjia.view;

final class GuideViewTransitionHolder {
    int leftOffset;
    int topOffset;

    GuideViewTransitionHolder(GuideViewTranstion guideViewTranstion) {
    }
}
