/*
 * Writes a location result into the write-share activity, which it reaches through the runnable
 * that made the request.
 */
package com.peltemex.xishiguanjia.ui;

import android.text.TextUtils;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.location.LocationCallback;

final class LocationResultHandler implements LocationCallback {
    private LocationLoadRunnable task;

    LocationResultHandler(LocationLoadRunnable loadRunnable){
        this.task = loadRunnable;
    }

    @Override
    public void onLocation(double latitude, double longitude, String address, String province,
                           String city, String cityCode, String country, String street) {
        // An empty or null address counts as no result: the field shows the no-result text and
        // both coordinates are reset to 0 instead of keeping earlier values.
        if (TextUtils.isEmpty(address)) {
            task.activity.locationEdit.setText(task.activity.getResources().getString(R.string.tab_near_no_result));
            task.activity.latitude = 0;
            task.activity.longitude = 0;
        } else {
            task.activity.locationEdit.setText(address);
            task.activity.latitude = latitude;
            task.activity.longitude = longitude;
        }
    }
}
