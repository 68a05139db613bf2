/*
 * After the first global layout, sets the FeedImageView's height equal to its measured width,
 * making it square, and asks for another layout.
 */
package com.peltemex.xishiguanjia.view;

import android.view.ViewTreeObserver;

final class SquareLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private FeedImageView view;

    SquareLayoutListener(FeedImageView feedImageView) {
        this.view = feedImageView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onGlobalLayout() {
        // The listener is removed first so it runs only once; left in place, the requestLayout
        // below would trigger it again on every pass.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.view.getLayoutParams().height = this.view.getWidth();
        this.view.requestLayout();
    }
}
