/*
 * Once the map snapshot has been saved, hands the picked address, latitude, longitude and the
 * snapshot's path back to the caller as the activity result, then closes the picker with its exit
 * animation.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;

import com.peltemex.xishiguanjia.messaging.LocationHelper;

/**
 * Returns the picked address, its coordinates and the saved map snapshot to the caller.
 */
final class AddressPickCallback implements LocationHelper.OnSnapshotSavedListener {
    private final BaiduNearBySnapshotCallback snapshotCallback;

    AddressPickCallback(BaiduNearBySnapshotCallback snapshotCallback) {
        this.snapshotCallback = snapshotCallback;
    }

    @Override
    public final void onSnapshotSaved(String path) {
        BaiduNearBySearchActivity activity = snapshotCallback.activity;
        // A snapshot saved after the screen has begun closing sets no result and does not finish
        // the screen a second time.
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("address", activity.address);
        intent.putExtra("latitude", activity.latitude);
        intent.putExtra("longitude", activity.longitude);
        intent.putExtra("locationPath", path);
        activity.setResult(BaiduNearBySearchActivity.RESULT_OK, intent);
        activity.finishWithExitAnimation();
    }
}
