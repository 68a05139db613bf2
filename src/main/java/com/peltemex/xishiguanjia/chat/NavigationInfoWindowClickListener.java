/*
 * Handles a tap on the map marker's info window by showing a short wait toast and opening the
 * map-app chooser for the stored position and address.
 */
package com.peltemex.xishiguanjia.chat;

import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

final class NavigationInfoWindowClickListener implements OnInfoWindowClickListener {
    private BaiduMapActivityV2 activity;
    private double latitude;
    private double longitude;
    private String address;
    
    /**
     * Coordinates and address are fixed at construction, so a listener always navigates to the
     * spot it was built for.
     */
    NavigationInfoWindowClickListener(BaiduMapActivityV2 activity, double latitude, double longitude, String address) {
	this.activity = activity;
	this.latitude = latitude;
	this.longitude = longitude;
	this.address = address;
    }

    @Override
    public final void onInfoWindowClick() {
	FileCache.showShortToast(activity.getApplicationContext(), "准备导航,请稍候...");
	CommonUtils.showMapChooser(activity, latitude, longitude, address);
    }
}
