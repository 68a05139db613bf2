/*
 * Hides the soft keyboard for the activity held by the MapTouchListener that posted this runnable.
 */
package com.peltemex.xishiguanjia.ui;

final class TouchDelayRunnable implements Runnable {
    private MapTouchListener touchListener;

    TouchDelayRunnable(MapTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public final void run() {
        BaiduNearBySearchActivity.hideSoftInput(touchListener.activity,
                touchListener.activity);
    }
}
