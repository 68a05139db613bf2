/*
 * Feeds every touch on a HorizontalListView to its gestureDetector and returns the detector's
 * result as whether the touch was consumed, so the gesture callbacks drive the list.
 */
package com.peltemex.xishiguanjia.view;

import android.view.MotionEvent;
import android.view.View;

final class HorizontalListTouchListener implements View.OnTouchListener {
    private HorizontalListView list;

    HorizontalListTouchListener(HorizontalListView horizontalListView) {
        this.list = horizontalListView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return this.list.gestureDetector.onTouchEvent(event);
    }
}
