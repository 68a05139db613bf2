package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.BaseApplication;

/**
 * Looks up the current city (the chosen one, else the user's, else the located one) off the main
 * thread for the header row of the old city picker.
 */
final class CityBackgroundRunnable implements Runnable {

    private CityChooseActivity activity;

    CityBackgroundRunnable(CityChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.handler.obtainMessage(2, BaseApplication.getInstance().getCity2()).sendToTarget();
    }
}
