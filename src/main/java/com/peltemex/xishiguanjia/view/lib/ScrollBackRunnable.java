package com.peltemex.xishiguanjia.view.lib;

/**
 * Steps the content back to its place along the layout's scroller, one frame at a time; at the
 * end the edge touch is over and the reset is scheduled.
 */
final class ScrollBackRunnable implements Runnable {
    private final SwipeFrameLayout layout;

    ScrollBackRunnable(SwipeFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        if (layout.mScroller.computeScrollOffset()) {
            layout.contentView.scrollTo(layout.mScroller.getCurrX(), 0);
            layout.post(this);
        } else if (layout.t) {
            layout.t = false;
            layout.scheduleHide();
        }
    }
}
