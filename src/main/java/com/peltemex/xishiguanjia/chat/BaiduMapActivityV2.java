/*
 * Shows one place on a Baidu map and lets the user settle on another. initData reads the place
 * from the intent: non-zero coordinates get a marker, centring and the address pop-up, otherwise
 * the pop-up is hidden and the position fixes decide. Reverse-geocode answers go through
 * selectLocation, and so does updateLocationText while no address is known; selectLocation
 * replaces latitude, longitude and address and refreshes the pop-up. Those three fields are what
 * the send button returns. initData uses baiduMap, overlayView and titleBar, so it needs initViews
 * to have run first.
 */
package com.peltemex.xishiguanjia.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.MapHelper;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

/**
 * 位置地图: shows a place with a marker and, over the map, its address with a button that offers
 * navigation to it. Tapping the map picks another place, whose address comes from reverse
 * geocoding. Opened with showLocation, the screen also follows the user's own position. Opened
 * for a result (a chat sends a place), it starts at the user's position and its send button
 * answers the chosen place: "latitude", "longitude" and "address".
 */
public class BaiduMapActivityV2 extends AbstractBaseActivity implements TitleBarClickListener,
        OnGetGeoCoderResultListener {
    MapView mapView;
    BaiduMap baiduMap;
    /**
     * Null when the intent gave no place, because only initData adds a marker.
     */
    Marker marker;
    GeoCoder geoCoder;
    /** The pop-up over the map with the chosen place; hidden while the map moves. */
    View overlayView;
    private TextView addressText;
    private TextView locationText;
    private LocationClient locationClient;
    private LocationReceiver locationReceiver;
    private CommonTitleBarView titleBar;
    /**
     * The current place. They are floats because the result extras are floats, which ChatActivity
     * reads back with getFloatExtra.
     */
    float latitude;
    float longitude;
    /**
     * Null until a place or its address is known; onRightClick returns nothing while it stays
     * null.
     */
    private String address;
    /** The first position fix centres the map, unless a place was given to show. */
    boolean isFirstFix = true;
    private float direction;

    /**
     * Static accessor so other classes of this package can read the private direction field.
     */
    static float getDirection(BaiduMapActivityV2 activity) {
        return activity.direction;
    }

    /**
     * Shows the place at latitude and longitude with its address.
     */
    public static void start(Activity activity, float latitude, float longitude, String address) {
        activity.startActivity(createIntent(activity, latitude, longitude, address));
        // The zoom animation only takes effect when this call comes right after startActivity.
        activity.overridePendingTransition(R.anim.zoom_fade_in, R.anim.zoom_fade_out);
    }

    /**
     * Shows the place as start does, and the user's own position too.
     */
    public static void showLocation(Activity activity, float latitude, float longitude, String address) {
        Intent intent = createIntent(activity, latitude, longitude, address);
        // Forces the location client in initData even though a place is given and isFirstFix
        // becomes false.
        intent.putExtra("locate", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zoom_fade_in, R.anim.zoom_fade_out);
    }

    private static Intent createIntent(Activity activity, float latitude, float longitude, String address) {
        Intent intent = new Intent(activity, BaiduMapActivityV2.class);
        // Stored as float extras; initData reads them with getFloatExtra, which would find
        // nothing, and give 0, under a double.
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.chat_activity_baidumap;
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.chat_activity_baidumap_title_bar);
        titleBar.setMiddleText(R.string.chat_map_title_text);
        titleBar.setViewClickListener(this);
        mapView = (MapView) findViewById(R.id.bmapView);
        MapHelper.hideOverlayControls(mapView, true, true);
        baiduMap = mapView.getMap();
        // Starts at zoom level 16, a close street view, before any place is centred.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        overlayView = findViewById(R.id.baidu_map_popwindow);
        addressText = (TextView) findViewById(R.id.baidu_map_pop_location_address);
        locationText = (TextView) findViewById(R.id.baidu_map_pop_location_address_detail);
        // Created here so that bindListeners can attach this activity as its result listener;
        // onDestroy destroys it.
        geoCoder = GeoCoder.newInstance();
    }

    @Override
    protected final void bindListeners() {
        baiduMap.setOnMapClickListener(new BaiduMapClickListener(this));
        baiduMap.setOnMapStatusChangeListener(new BaiduMapStatusVisibilityListener(this));
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        // A missing extra reads as 0, and both coordinates being 0 counts as no place given.
        latitude = intent.getFloatExtra("latitude", 0);
        longitude = intent.getFloatExtra("longitude", 0);
        address = intent.getStringExtra("address");
        if (latitude != 0 || longitude != 0) {
            // A place was given, so a later position fix must not pull the map away from it.
            isFirstFix = false;
            LatLng point = new LatLng(latitude, longitude);
            marker = baiduMap.addOverlay(new MarkerOptions().position(point)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)));
            // The marker listener carries the place given, not any place picked later.
            baiduMap.setOnMarkerClickListener(new MarkerClickListener(this, latitude, longitude, address));
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(point));
            // Posted to the map view's queue, so it runs on the UI thread after initData has
            // returned.
            mapView.post(new MapNavigationRunnable(this, latitude, longitude, address));
        } else {
            overlayView.setVisibility(View.GONE);
        }
        // Only a caller that used startActivityForResult gets a send button; a plain start shows
        // the map alone.
        if (getCallingActivity() != null) {
            titleBar.setRightText(R.string.chat_map_send);
        }
        // Location runs when asked for, or when no place was given so that the user's position can
        // stand in.
        if (intent.getBooleanExtra("locate", false) || isFirstFix) {
            baiduMap.setMyLocationEnabled(true);
            locationReceiver = new LocationReceiver(this);
            locationClient = new LocationClient(getApplicationContext());
            locationClient.registerLocationListener(locationReceiver);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // bd09ll asks for latitude and longitude in the coordinate system the Baidu map draws
            // in, so fixes line up with markers.
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            // One fix every 30000 ms, that is every 30 seconds, for as long as the screen lives.
            option.setScanSpan(30000);
            locationClient.setLocOption(option);
            locationClient.start();
        }
    }

    /**
     * Puts the address of the place into the pop-up; its button offers navigation there.
     */
    final void showMarkerInfo(Marker marker, double latitude, double longitude, String address) {
        addressText.setText(address);
        overlayView.setVisibility(View.VISIBLE);
        // A new listener per call captures this place; setting it on the button replaces the old
        // one, so the button always points at the latest place.
        final NavigationInfoWindowClickListener listener =
                new NavigationInfoWindowClickListener(this, latitude, longitude, address);
        findViewById(R.id.baidu_map_pop_location_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInfoWindowClick();
            }
        });
    }

    final boolean handleMarkerClick(Marker marker, double latitude, double longitude, String title) {
        showMarkerInfo(marker, latitude, longitude, title);
        // Returning true tells the map the click is handled.
        return true;
    }

    /**
     * The place picked on the map becomes the one shown and offered for navigation.
     */
    final void selectLocation(float latitude, float longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        // The pop-up shows the new place, while the marker stays where initData put it.
        showMarkerInfo(marker, latitude, longitude, address);
    }

    /**
     * Shows where the user is now.
     */
    final void updateLocationText(float latitude, float longitude, String address) {
        // A fix without an address shows an empty string in the text.
        locationText.setText(getString(R.string.chat_location_address_text, address == null ? "" : address));
        // Until a place is picked, the place to send is where the user is.
        if (getCallingActivity() != null && this.address == null && address != null) {
            selectLocation(latitude, longitude, address);
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A failed or empty answer leaves the current place as it was.
        if (result == null || result.error != ReverseGeoCodeResult.ERRORNO.NO_ERROR || result.getAddressDetail() == null) {
            return;
        }
        ReverseGeoCodeResult.AddressComponent detail = result.getAddressDetail();
        StringBuilder text = new StringBuilder();
        for (String part : new String[] {detail.province, detail.city, detail.district, detail.street, detail.streetNumber}) {
            // A part already contained in the text is skipped. For example, a province "X", a city
            // "X" and a district "Y" give "XY", not "XXY".
            if (part != null && text.indexOf(part) < 0) {
                text.append(part);
            }
        }
        // Only the address text comes from the answer; the stored latitude and longitude are
        // passed on unchanged.
        selectLocation(latitude, longitude, text.toString());
    }

    @Override
    protected void onResume() {
        // MapView needs the activity's lifecycle calls passed on to it.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            // The listener is unregistered before the client stops, so no fix reaches a destroyed
            // screen.
            locationClient.unRegisterLocationListener(locationReceiver);
            locationClient.stop();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        // My-location is switched off before the map view is destroyed, while the map still
        // exists.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {
        // Send does nothing until an address is known, so a result always carries all three
        // extras.
        if (address != null) {
            setResult(RESULT_OK, new Intent().putExtra("latitude", latitude).putExtra("longitude", longitude)
                    .putExtra("address", address));
            finishActivity();
        }
    }
}
