/* Stand-in for the Baidu Map SDK (not served): answers reverse geocoding on the main thread, with the
 * address of the baidu.location setting and the baidu.pois within 1 km (see StandInData). */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.StandInData;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private static final double NEARBY_METRES = 1000;
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(lookUp(option));
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /**
     * Whatever point is asked, the address comes from the baidu.location setting. The real service
     * answers for the given point. Here only the list of nearby POIs depends on that point.
     */
    private static ReverseGeoCodeResult lookUp(ReverseGeoCodeOption option) {
        String[] place = StandInData.location();
        if (place == null) {
            return new ReverseGeoCodeResult(option.location, null, null);
        }
        ReverseGeoCodeResult.AddressComponent address = new ReverseGeoCodeResult.AddressComponent();
        address.province = place[2];
        address.city = place[3];
        address.district = place[4];
        address.street = place[5];
        address.streetNumber = place[7];
        List<PoiInfo> nearby = new ArrayList<PoiInfo>();
        for (PoiInfo poi : StandInData.pois()) {
            if (StandInData.distance(poi.location, option.location) <= NEARBY_METRES) {
                nearby.add(poi);
            }
        }
        return new ReverseGeoCodeResult(option.location, address, nearby);
    }
}
