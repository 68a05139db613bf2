/*
 * Map marker click handler that carries one location's latitude, longitude and title, delegates to
 * BaiduMapActivityV2.handleMarkerClick and returns its boolean result unchanged.
 */
package com.peltemex.xishiguanjia.chat;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.Marker;

final class MarkerClickListener
    implements OnMarkerClickListener {
    private BaiduMapActivityV2 activity;
    private double latitude;
    private double longitude;
    private String title;
 
    MarkerClickListener(BaiduMapActivityV2 baidumapactivity, double d, double d1, String s) {
        activity = baidumapactivity;
        latitude = d;
        longitude = d1;
        title = s;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        return activity.handleMarkerClick(marker, latitude, longitude, title);
    }
}
