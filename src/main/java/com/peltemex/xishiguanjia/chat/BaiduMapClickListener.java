/*
 * Handles taps on the Baidu map in BaiduMapActivityV2, working directly on that activity's map,
 * marker, coordinate and geocoder fields. A POI tap does three things: it replaces all overlays
 * with one marker, recenters the map, and reports the spot at once through selectLocation with the
 * POI name. A plain tap places the same marker and recenters, then stores the coordinates on the
 * activity and starts a reverse geocode, so no place name is reported from here.
 */
package com.peltemex.xishiguanjia.chat;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.DebugLog;

final class BaiduMapClickListener implements BaiduMap.OnMapClickListener {

    private BaiduMapActivityV2 activity;

    BaiduMapClickListener(BaiduMapActivityV2 activity) {
        this.activity = activity;
    }


    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        DebugLog.debug("poi:" + mapPoi.getName());
        DebugLog.debug("poi:" + mapPoi.getPosition().latitude);
        DebugLog.debug("poi:" + mapPoi.getPosition().longitude);
        LatLng pt = mapPoi.getPosition();

        // clear() removes every overlay, so after the next call only the new marker is on the map.
        activity.baiduMap.clear();
        OverlayOptions ooA = new MarkerOptions().position(pt).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
        activity.baiduMap.addOverlay(ooA);
        activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(pt));

        // Each double goes through its string form into a float, which keeps about seven
        // significant digits; for example 39.9150432 becomes about 39.915043.
        float latitude = Float.valueOf(String.valueOf(pt.latitude));
        float longitude = Float.valueOf(String.valueOf(pt.longitude));

        activity.selectLocation(latitude, longitude, mapPoi.getName());

        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

        // The activity's own marker is removed explicitly before clear() wipes the remaining
        // overlays.
        if (activity.marker != null) {
            activity.marker.remove();
        }
        activity.baiduMap.clear();
        OverlayOptions ooA = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
        activity.baiduMap.addOverlay(ooA);
        activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        // The coordinates are stored on the activity before the asynchronous reverse geocode
        // starts; this path never calls selectLocation.
        activity.longitude = Float.valueOf(String.valueOf(latLng.longitude));
        activity.latitude = Float.valueOf(String.valueOf(latLng.latitude));
        //反向地理编码
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

}
