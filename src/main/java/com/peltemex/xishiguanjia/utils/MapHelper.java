/*
 * Wraps Baidu map, location, geocoding and POI search behind static methods. Their state lives in
 * static fields shared with BaiduLocationReceiver, GeoCoderResultListener and PoiResultListener.
 * Each service runs a start, callback, teardown cycle: startLocation, reverseGeocode and searchPoi
 * store the caller's callback and create their client on demand. The listener then delivers a
 * result and calls stopLocation, destroyGeoCoder or destroyPoiSearch, which release the client and
 * clear the callback. Because each callback is a single static slot, a second request made before
 * the first answers replaces the first caller's callback.
 */
package com.peltemex.xishiguanjia.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;

public final class MapHelper
{
  private static LocationClient locationClient = null;
  private static LocationClientOption locationOption = null;
  public static LocationCallback locationCallback = null;
  private static BaiduLocationReceiver locationReceiver = null;
  /**
   * Also acts as a session flag: 2000 while a startLocation session runs and 500 after
   * stopLocation. BaiduLocationReceiver stops the client on an incomplete fix only when the value
   * is below 1000.
   */
  public static int searchRadius = 500;
  public static GeoCoder geoCoder = null;
  public static com.bumptech.glide.RequestManager glideManager = null;
  public static ReverseGeoCallback reverseGeoCallback = null;
  private static PoiSearch poiSearch = null;
  public static PoiCallback poiCallback = null;
  public static com.bumptech.glide.RequestManager imageManager = null;

  /**
   * Moves the camera first when asked, then adds a draggable marker at z-index 0 and returns it.
   */
  public static Marker addMarker(double latitude, double longitude, int iconRes, BaiduMap baiduMap, int paramInt1, boolean moveToMarker)
  {
    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(iconRes);
    MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude)).icon(bitmapDescriptor).zIndex(0).draggable(true);
    if (moveToMarker)
      moveTo(latitude, longitude, baiduMap);
    return (Marker)baiduMap.addOverlay(markerOptions);
  }

  public static void moveTo(double latitude, double longitude, BaiduMap baiduMap)
  {
    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
  }

  private static void zoomTo(float zoom, BaiduMap baiduMap)
  {
    baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
  }

  /**
   * Zooms one level in from the current zoom, for example from 15 to 16.
   */
  public static void zoomIn(MapView mapView)
  {
    try
    {
      zoomTo(1.0F + mapView.getMap().getMapStatus().zoom, mapView.getMap());
      return;
    } catch (NumberFormatException numberFormatException)
    {
    }
  }

  public static void zoomOut(MapView mapView)
  {
    try
    {
      zoomTo(-1.0F + mapView.getMap().getMapStatus().zoom, mapView.getMap());
      return;
    } catch (NumberFormatException numberFormatException)
    {
    }
  }

  /**
   * Hides the direct ImageView and ZoomControls children of the map view, as the flags request.
   */
  public static void hideOverlayControls(MapView view, boolean hideImages, boolean hideZoom) {
    int i = view.getChildCount();

    for (int j = 0; j < i; j++) {
      View child = view.getChildAt(j);
      if (hideImages && child instanceof ImageView) {
        child.setVisibility(View.GONE);
      }
      if (hideZoom && child instanceof ZoomControls) {
        child.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Any running client is stopped before the listener and options are applied. The options are
   * built once per session, asking for GPS, an address and a scan every 2000 ms, and stopLocation
   * discards them along with the client.
   */
  public static void startLocation(Context context, int locType, LocationCallback callback) {
    locationCallback = callback;

    searchRadius = 2000;
    if (locationClient == null) {
      locationClient = new LocationClient(context);
    }
    if (locationClient.isStarted()) {
      locationClient.stop();
    }
    if (locationReceiver == null) {
      locationReceiver = new BaiduLocationReceiver();
    }
    locationClient.registerLocationListener(locationReceiver);
    if (locationOption == null) {
      locationOption = new LocationClientOption();
      locationOption.setOpenGps(true);
      locationOption.setCoorType("bd09ll");
      locationOption.setScanSpan(2000);
      locationOption.setIsNeedAddress(true);
    }
    locationClient.setLocOption(locationOption);
    locationClient.start();
  }

  /**
   * Resets the radius to 500 and nulls every location field, so the next startLocation builds a
   * fresh client, receiver and options.
   */
  public static void stopLocation() {
    searchRadius = 500;
    if (locationClient != null) {
      if (locationReceiver != null) {
        locationClient.unRegisterLocationListener(locationReceiver);
      }
      locationClient.stop();
    }
    locationReceiver = null;
    locationCallback = null;
    locationClient = null;
    locationOption = null;
  }
  public static void reverseGeocode(double lat, double lng, ReverseGeoCallback callback) {
    reverseGeoCallback = callback;
    if (geoCoder == null) {
      geoCoder = GeoCoder.newInstance();
    }
    // A fresh listener is set on each call, while the coder itself is reused until destroyGeoCoder
    // runs.
    geoCoder.setOnGetGeoCodeResultListener(new GeoCoderResultListener());

    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lng)));
  }

  /**
   * Besides the coder, this clears glideManager and the reverse-geocode callback, so later results
   * reach no caller.
   */
  public static void destroyGeoCoder() {
    if (geoCoder != null) {
      geoCoder.destroy();
      geoCoder = null;
    }
    glideManager = null;
    reverseGeoCallback = null;
  }

  public static void searchPoi(String city, String name, PoiCallback callback) {
    poiCallback = callback;
    // A missing city or keyword fails at once through the callback and tears the search down
    // without sending a query.
    if ((city == null)|| name == null) {
      if (poiCallback != null) {
        poiCallback.onPoiSearchFailed();
      }
      destroyPoiSearch();
      return;
    }
    if (poiSearch == null) {
      poiSearch = PoiSearch.newInstance();
    }
    poiSearch.setOnGetPoiSearchResultListener(new PoiResultListener());
    // Requests only the first page, with up to 30 results.
    poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(name).pageNum(0).pageCapacity(30));
  }

  /**
   * Also clears imageManager and the POI callback.
   */
  public static void destroyPoiSearch() {
    if (poiSearch != null) {
      poiSearch.destroy();
      poiSearch = null;
    }

    poiCallback = null;
    imageManager = null;
  }
}
