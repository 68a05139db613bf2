/*
 * Receives location fixes, records each one as the activity's current location, and redraws a
 * single address marker at it.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.LocationBaiduBean;
import com.peltemex.xishiguanjia.utils.LocationCallback;
import com.peltemex.xishiguanjia.utils.MapHelper;

final class LocationUpdateCallback implements LocationCallback {
    private BaiduNearBySearchActivity activity;

    LocationUpdateCallback(BaiduNearBySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocated(LocationBaiduBean locationBean) {
        // Fixes that arrive before the map exists are dropped and currentLocation is left as it
        // was.
        if (activity.baiduMap != null) {
            activity.currentLocation = locationBean;
            // With a marker present only that marker is removed; on the first fix the whole map is
            // cleared. Either way one address marker remains.
            if (activity.addressMarker != null) {
                activity.addressMarker.remove();
            } else {
                activity.baiduMap.clear();
            }
            activity.addressMarker = MapHelper.addMarker(
                    locationBean.getLatitude(), locationBean.getLongitude(),
                    R.drawable.icon_marka, activity.baiduMap, 0, true);
        }
    }
}
