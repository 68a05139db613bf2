/*
 * Shows the info window for the map screen's current marker with a stored position and address,
 * deferred as a runnable.
 */
package com.peltemex.xishiguanjia.chat;

final class MapNavigationRunnable implements Runnable {
    private BaiduMapActivityV2 activity;
    private double latitude;
    private double longitude;
    private String address;
    
    MapNavigationRunnable(BaiduMapActivityV2 activity, double latitude, double longitude, String address) {
	this.activity = activity;
	this.latitude = latitude;
	this.longitude = longitude;
	this.address = address;
    }

    @Override
    public final void run() {
	// Uses activity.marker as it stands when the runnable executes, not when it was built.
	activity.showMarkerInfo(activity.marker, latitude, longitude, address);
    }
}
