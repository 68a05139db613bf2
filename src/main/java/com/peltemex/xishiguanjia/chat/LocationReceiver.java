/*
 * Receives location fixes from the map SDK's location client and shows them on the map screen.
 * Each fix updates the address text, sets the my-location layer with the accuracy radius and the
 * activity's direction, and drops a draggable marker at the fix. Only the first fix moves the map
 * camera.
 */
package com.peltemex.xishiguanjia.chat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.peltemex.xishiguanjia.R;

public final class LocationReceiver implements BDLocationListener {
    private BaiduMapActivityV2 activity;
    
    public LocationReceiver(BaiduMapActivityV2 baseActivity){
    	this.activity = baseActivity;
    }
    
	
	@Override
	public final void onReceiveLocation(BDLocation location) {
		
		// Fixes that arrive with no location, or after the map view is gone, are dropped.
		if (location == null ||  null == activity.mapView)
			return;
		
		// Coordinates pass through a decimal string into Float, so they keep only float precision,
		// about seven significant digits.
		activity.updateLocationText(Float.valueOf(String.valueOf(location.getLatitude())), Float.valueOf(String.valueOf(location.getLongitude())), location.getAddrStr());
		location.getRadius();
		MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(BaiduMapActivityV2.getDirection(activity))
				.latitude(location.getLatitude()).longitude(location.getLongitude()).build();
		
		activity.baiduMap.setMyLocationData(locData);
		LatLng cenpt = new LatLng(location.getLatitude(),location.getLongitude());
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.img_position_tag_0);
        MarkerOptions option = new MarkerOptions().position(cenpt).icon(bitmap).zIndex(9).draggable(true);  
        // Each fix adds another overlay; activity.marker keeps only the newest one.
        activity.marker = (Marker) (activity.baiduMap.addOverlay(option));
		// isFirstFix turns false after centering, so later fixes leave the camera where the user
		// put it.
		if (activity.isFirstFix) {
			activity.isFirstFix = false;
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(cenpt );
			activity.baiduMap.animateMapStatus(u);
		}
		
		
	}
}
