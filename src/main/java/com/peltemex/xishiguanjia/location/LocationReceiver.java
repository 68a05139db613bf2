/*
 * Receives Baidu location results on behalf of one LocationRequester. A null result asks the
 * owner's client for another fix. The first non-null result while the owner's locating flag is set
 * goes to the callback, after which the client is stopped and this listener unregistered.
 */
package com.peltemex.xishiguanjia.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * {@link BDLocationListener} implements
 */
public final class LocationReceiver implements BDLocationListener {

    private LocationRequester owner;
    private LocationCallback callback;

    public LocationReceiver(LocationRequester owner, LocationCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * the real callback of the location finished handle.
     */
    @Override
    public final void onReceiveLocation(BDLocation locationResult) {
        // 直到定位成功才返回
        if (locationResult == null) {
            // 定位不成功
            // 重复定位
            this.owner.client.requestLocation();
            return;
        }
        // The flag is cleared before the callback runs, and in this code nothing sets it back to
        // true, so each LocationRequester delivers at most one result and ignores any later ones.
        if (owner.locating) {
            owner.locating = false;
            if (callback != null) {
                callback.onLocation(locationResult.getLatitude(), locationResult.getLongitude(), locationResult.getAddrStr(), locationResult.getProvince(),
                        locationResult.getCity(), locationResult.getDistrict(), locationResult.getStreet(), locationResult.getStreetNumber());
            }
            this.owner.client.stop();
            this.owner.client.unRegisterLocationListener(this);
        }
    }
}
