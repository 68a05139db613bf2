package com.peltemex.xishiguanjia.view.lib;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * While the layout is swiping, the content follows the finger to the right (never past its
 * place to the left).
 */
final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final SwipeFrameLayout layout;

    SwipeGestureListener(SwipeFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!layout.swiping) {
            return false;
        }
        int x = Math.min(0, layout.contentView.getScrollX() + (int) distanceX);
        layout.contentView.scrollTo(x, 0);
        return true;
    }
}
