/*
 * Takes a finished map snapshot bitmap and runs a new LocationHelper on it. The helper reports
 * through an AddressPickCallback that wraps this callback, and through it the activity.
 */
package com.peltemex.xishiguanjia.ui;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;
import com.peltemex.xishiguanjia.messaging.LocationHelper;

final class BaiduNearBySnapshotCallback implements BaiduMap.SnapshotReadyCallback {

    final BaiduNearBySearchActivity activity;

    BaiduNearBySnapshotCallback(BaiduNearBySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSnapshotReady(Bitmap bitmap) {
        // The new helper replaces whatever helper the activity held before, so the activity always
        // points at the run started by the latest snapshot.
        activity.locationHelper = new LocationHelper(new AddressPickCallback(this));
        activity.locationHelper.execute(bitmap);
    }

}
