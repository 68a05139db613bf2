package com.peltemex.xishiguanjia.ui;

/**
 * Reads the cities of the old city picker off the main thread and hands them to its handler.
 */
final class CityLoadRunnable implements Runnable {

    private CityChooseActivity activity;

    CityLoadRunnable(CityChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.handler.obtainMessage(1, activity.loadCities()).sendToTarget();
    }
}
