/*
 * Click handler for the first tour bubble. It scrolls the detail activity's scroll view vertically
 * to the stored offset, which TourShowRunnable passes as the scroll view's measured height.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.view.View;

final class TourScrollClickListener implements View.OnClickListener {

    private TourShowRunnable runnable;
    private int scrollY;

    TourScrollClickListener(TourShowRunnable runnable, int scrollY) {
        this.runnable = runnable;
        this.scrollY = scrollY;
    }

    @Override
    public final void onClick(View v) {
        this.runnable.readyCallback.layoutListener.activity.scrollView.scrollTo(0, this.scrollY);
    }
}
