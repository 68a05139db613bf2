/*
 * Hides the soft keyboard 100 ms after each touch on the map view.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸地图时延迟100毫秒收起面板
 */
final class MapTouchListener implements View.OnTouchListener {
    final BaiduNearBySearchActivity activity;

    MapTouchListener(BaiduNearBySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The delay is posted through a TouchDelayRunnable, which reads the activity from this
        // listener's field.
        activity.mapView.postDelayed(new TouchDelayRunnable(this), 100);

        // Returning false leaves the touch unconsumed, so the map still receives the gesture.
        return false;
    }
}
