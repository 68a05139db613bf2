/*
 * Starts a one-off location request when run, and hands the result to a handler that writes it
 * into this activity's location fields.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.location.LocationRequester;

final class LocationLoadRunnable implements Runnable {
    final WriteShareActivity activity;

    LocationLoadRunnable(WriteShareActivity a){
        this.activity = a;
    }

    @Override
    public void run() {
        LocationRequester locationRequester = new LocationRequester();
        locationRequester.locate(new LocationResultHandler(LocationLoadRunnable.this));
    }
}
