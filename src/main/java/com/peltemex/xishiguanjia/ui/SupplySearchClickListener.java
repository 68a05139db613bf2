/*
 * Opens nearby search: with a non-blank location name it passes that name and the stored
 * coordinates and starts for a result, otherwise it starts with nothing passed.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import com.peltemex.xishiguanjia.utils.StringUtils;

final class SupplySearchClickListener implements View.OnClickListener {
    private WriteSupplyDemandActivity activity;

    SupplySearchClickListener(WriteSupplyDemandActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        String locationName = activity.locationSelect.getText().toString();
        if (StringUtils.isNotBlank(locationName)) {
            BaiduNearBySearchActivity.startForResult(activity, locationName, activity.latitude, activity.longitude);
        } else {
            BaiduNearBySearchActivity.start(activity);
        }
    }
}
