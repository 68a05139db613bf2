/*
 * Lets the user pick a location on a Baidu map and hands it back to the caller. The map opens on
 * an address and coordinates passed in the intent, which are pinned and reverse-geocoded, or
 * otherwise on a fresh location request. Nearby POIs and keyword-search results fill two lists.
 * setPanelMode switches between the map-and-POI panel and the location list. Static helpers take
 * the activity explicitly and update its lists and panels. The right title button either snapshots
 * the map or returns the address, latitude and longitude with RESULT_OK.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.LocationBaiduAdapter;
import com.peltemex.xishiguanjia.adapter.PoiInfoAdapter;
import com.peltemex.xishiguanjia.bean.LocationBaiduBean;
import com.peltemex.xishiguanjia.bean.PoiInfoBean;
import com.peltemex.xishiguanjia.handler.WeakHandler;
import com.peltemex.xishiguanjia.messaging.LocationHelper;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.MapHelper;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.util.List;

/**
 * 百度地图搜索附近地址列表
 */
public class BaiduNearBySearchActivity extends AbstractBaseActivity implements TitleBarClickListener {
    private CommonTitleBarView titleBar;
    /**
     * Static, so a single list is shared by every instance. setPanelMode(0) empties it, and
     * onDestroy clears it and sets it to null.
     */
    static List<LocationBaiduBean> locations;
    static Animation loadingAnimation = null;
    LocationBaiduBean currentLocation;
    List<PoiInfoBean> poiInfos;
    PoiInfoAdapter poiAdapter;
    LocationBaiduAdapter locationAdapter;
    BaiduMap baiduMap;
    MapView mapView;

    EditText searchEdit;
    TextView addressText;
    private LinearLayout poiPanel;
    ListView poiListView;
    ListView locationListView;
    ImageView loadingView;
    ImageView markerView;
    private Button startButton;
    private Button stopButton;
    private ImageButton locateButton;
    String address;
    /**
     * Read as floats from the intent; each is -1 when an address is passed without coordinates.
     */
    float latitude, longitude;

    LocationHelper locationHelper;
    Marker addressMarker = null;
    Marker snapshotMarker = null;
    /**
     * Set from the isSaveBitmap extra and true by default. It decides whether the done button
     * snapshots the map.
     */
    boolean saveBitmap = true;
    boolean showMarker = true;

    private BaiduMap.OnMapClickListener mapClickListener = new MapClickListener(this);

    private BaiduMap.OnMapTouchListener mapTouchListener = new MapTouchFlagListener(this);

    boolean firstLocate = true;

    private BaiduMap.OnMapStatusChangeListener mapStatusListener = new MapStatusChangeListener(this);
    WeakHandler<BaiduNearBySearchActivity> handler = new AnimationHandler(this, this);

    /**
     * Always switches to mode 0, the map and POI panel, whatever mode is passed.
     */
    static void showMapPanel(BaiduNearBySearchActivity activity, int mode) {
        activity.setPanelMode(0);
    }

    /**
     * Hides the keyboard only when the input method reports itself active, using the search
     * field's window token.
     */
    static void hideSoftInput(BaiduNearBySearchActivity activity, Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService("input_method");
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
        }
    }

    /**
     * Stops the loading image's animation and hides it, then shows the POI list. The adapter is
     * created on first use; later calls pass the new list to setData with 0.
     */
    static void showPoiList(BaiduNearBySearchActivity activity, List list, int page) {
        if (activity.loadingView != null) {
            activity.loadingView.clearAnimation();
            activity.loadingView.setVisibility(View.GONE);
        }
        if (activity.poiListView != null) {
            activity.poiListView.setVisibility(View.VISIBLE);
            if (activity.poiAdapter == null) {
                activity.poiAdapter = new PoiInfoAdapter(activity, list);
                activity.poiListView.setAdapter(activity.poiAdapter);
            } else {
                activity.poiAdapter.setData(list, 0);
            }
        }
    }

    /**
     * 只将指定位置的poi标为选中
     */
    static void selectPoi(BaiduNearBySearchActivity activity, int position) {
        // Requires poiInfos to be non-null. Example: with four POIs and position 2, only index 2
        // ends selected. A position outside 0 to size-1 clears every flag.
        int size = activity.poiInfos.size();
        for (int i = 0; i < size; i++) {
            PoiInfoBean bean = activity.poiInfos.get(i);
            if (position == i) {
                bean.setIsSelected(true);
            } else {
                bean.setIsSelected(false);
            }
        }
    }

    /**
     * Binds the static locations list, creating the adapter once and only notifying it afterwards,
     * then switches to mode 1. Nothing happens once the list view has been nulled in onDestroy.
     */
    static void showLocationList(BaiduNearBySearchActivity activity) {
        if (activity.locationListView != null) {
            if (activity.locationAdapter == null) {
                activity.locationAdapter = new LocationBaiduAdapter(activity, locations);
                activity.locationListView.setAdapter(activity.locationAdapter);
            } else {
                activity.locationAdapter.notifyDataSetChanged();
            }
            activity.setPanelMode(1);
        }
    }

    /**
     * All three starters use request code 4002 for the caller's onActivityResult. Only this one
     * passes a starting address and coordinates.
     */
    public static void startForResult(Activity activity, String address, float latitude, float longitude) {
        Intent intent = new Intent(activity, BaiduNearBySearchActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        activity.startActivityForResult(intent, 4002);
        activity.overridePendingTransition(R.anim.zoom_fade_in, R.anim.zoom_fade_out);
    }

    /**
     * Passes no extras, so initViews finds a blank address and starts locating, and saveBitmap
     * stays true.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BaiduNearBySearchActivity.class);
        activity.startActivityForResult(intent, 4002);
        activity.overridePendingTransition(R.anim.zoom_fade_in, R.anim.zoom_fade_out);
    }

    public static void startWithSaveOption(Activity activity, boolean saveBitmap) {
        Intent intent = new Intent(activity, BaiduNearBySearchActivity.class);
        intent.putExtra("isSaveBitmap", saveBitmap);
        activity.startActivityForResult(intent, 4002);
        activity.overridePendingTransition(R.anim.zoom_fade_in, R.anim.zoom_fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSwipeBack();
    }

    @Override
    protected final void initViews() {
        locateButton = (ImageButton) findViewById(R.id.mylocatilon_aty_locatebn);
        searchEdit = (EditText) findViewById(R.id.mylocation_aty_searchet);
        addressText = (TextView) findViewById(R.id.mylocation_aty_locationtv);
        poiListView = (ListView) findViewById(R.id.mylocationaty_poi_lv);
        locationListView = (ListView) findViewById(R.id.mylocationaty_location_lv);
        loadingView = (ImageView) findViewById(R.id.mylocation_aty_loadingiv);
        markerView = (ImageView) findViewById(R.id.mylocation_aty_markeriv);
        startButton = (Button) findViewById(R.id.mylocation_aty_startlocationlistenerbn);
        stopButton = (Button) findViewById(R.id.mylocation_aty_stoplocationlistenerbn);
        poiPanel = (LinearLayout) findViewById(R.id.poi_panel);
        mapView = (MapView) findViewById(R.id.mylocation_aty_mv);
        //去掉地图以外的图形
        MapHelper.hideOverlayControls(mapView, true, true);
        baiduMap = mapView.getMap();
        // Zoom level 16 combined with zoom gestures disabled below keeps the map at one scale
        // unless code changes it.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));

        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        baiduMap.setOnMapClickListener(mapClickListener);
        baiduMap.setOnMapTouchListener(mapTouchListener);
        baiduMap.getUiSettings().setZoomGesturesEnabled(false);
        baiduMap.setMyLocationEnabled(true);
        titleBar = (CommonTitleBarView) findViewById(R.id.action_bar);
        titleBar.setMiddleText("选择位置");
        titleBar.setRightText("完成");
        Intent intent = getIntent();
        address = intent.getStringExtra("address");
        saveBitmap = intent.getBooleanExtra("isSaveBitmap", true);
        handler.sendEmptyMessageDelayed(1, 50);
        // A passed-in address takes priority: it is shown, pinned with add_red and
        // reverse-geocoded with zoom. Without one, a location request starts instead.
        if (StringUtils.isNotBlank(address)) {
            addressText.setText(address);
            latitude = intent.getFloatExtra("latitude", -1);
            longitude = intent.getFloatExtra("longitude", -1);
            // Removes the previous pin if there is one; otherwise every overlay is cleared from
            // the map before the new pin is added.
            if (addressMarker != null) addressMarker.remove();
            else baiduMap.clear();
            addressMarker = MapHelper.addMarker(latitude, longitude, R.drawable.add_red, baiduMap, 0, true);
            moveToLocation(new LatLng(latitude, longitude), true);
        } else {
            locate();
        }
    }


    /**
     * @param mode 0：地图和poi   1：location list
     */
    private void setPanelMode(int mode) {
        if (mode == 1) {
            if (null != poiPanel) poiPanel.setVisibility(View.GONE);
            if (null != locationListView) locationListView.setVisibility(View.VISIBLE);
        } else {
            if (null != locationListView) locationListView.setVisibility(View.GONE);
            if (null != poiPanel) poiPanel.setVisibility(View.VISIBLE);
            // Leaving the location list discards its entries, so the list is refilled from scratch
            // the next time it is shown.
            if (null != locations) locations.clear();
        }
    }

    public final void locate() {
        MapHelper.startLocation(this, 2000, new LocationUpdateCallback(this));
    }

    public final void search() {
        // The POI search is scoped to the current location's city, so it needs a known location;
        // without one only a toast is shown.
        if (null == currentLocation) {
            FileCache.showShortToast(getApplicationContext(), R.string.location_cant_find);
            return;
        }

        // The keyword is trimmed, and an empty keyword is still sent to searchPoi.
        String keyword = searchEdit.getText().toString().trim();
        MapHelper.searchPoi(currentLocation.getCity(), keyword, new PoiSearchCallback(this));
    }

    public final void moveToLocation(LatLng latLng, boolean zoom) {
        // Only starts a reverse geocode of the point. NearbyResultCallback receives the result
        // along with the zoom flag; the camera is not moved here.
        MapHelper.reverseGeocode(latLng.latitude, latLng.longitude, new NearbyResultCallback(this, zoom));
    }

    @Override
    protected final void bindListeners() {
        searchEdit.setOnClickListener(new SearchButtonClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher3(this));
        locateButton.setOnClickListener(new LocateButtonClickListener(this));
        startButton.setOnClickListener(new StartLocationClickListener(this));
        stopButton.setOnClickListener(new StopLocationClickListener(this));
        poiListView.setOnItemClickListener(new NearBySearchItemClickListener(this));
        locationListView.setOnItemClickListener(new NearbyItemClickListener(this));
        locationListView.setOnTouchListener(new MapTouchListener(this));
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_baidu_near_by_search;
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        // Back first closes the location list, detected by the POI panel being gone, and returns
        // to the map panel. Otherwise it finishes with the exit animation. In both cases the
        // method returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (poiPanel.getVisibility() == View.GONE) setPanelMode(0);
            else finishWithExitAnimation();
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    @Override
    protected void onDestroy() {
        // Drops references to views, adapters and map objects. The static locations list is
        // emptied and nulled, which affects any other instance too.
        currentLocation = null;

        poiListView = null;
        locationListView = null;

        startButton.setBackgroundResource(0);
        startButton = null;
        stopButton.setBackgroundResource(0);
        stopButton = null;
        locateButton.setImageBitmap(null);
        locateButton.setImageResource(0);
        locateButton = null;

        if (null != poiInfos) {
            poiInfos.clear();
            poiInfos = null;
        }
        poiAdapter = null;

        if (null != locations) {
            locations.clear();
            locations = null;
        }

        locationAdapter = null;

        if (null != baiduMap) {
            // Turns off the my-location layer before the map reference is dropped.
            baiduMap.setMyLocationEnabled(false);
            baiduMap = null;
        }

        if (mapView != null) {
            // mapView.onDestroy ends the map view's lifecycle to match the activity; the reference
            // is then cleared so that nothing touches it afterwards.
            mapView.destroyDrawingCache();
            mapView.onDestroy();
            mapView = null;
        }

        if (searchEdit != null) {
            searchEdit.setBackgroundResource(0);
            searchEdit = null;
        }

        addressMarker = null;
        super.onDestroy();
        // System.gc only requests a collection; the JVM may ignore it.
        System.gc();
    }

    @Override
    public final void onLeftClick() {
        finishWithExitAnimation();
    }


    @Override
    public final void onRightClick() {        //如果没有获取到位置地址
        // A blank address, whether the location lookup produced none or none was passed in, only
        // shows a toast.
        if (StringUtils.isBlank(address)) {
            FileCache.showShortToast(getApplicationContext(), R.string.trip_location_empty);
        } else if (saveBitmap && CommonUtils.isSdcardWritable()) {
            // The map_marker pin is added at the chosen point before the snapshot so that it
            // appears in the captured image. BaiduNearBySnapshotCallback receives the bitmap.
            snapshotMarker = MapHelper.addMarker(latitude, longitude, R.drawable.map_marker, baiduMap, 0, true);
            //对于当前地图范围截屏
            baiduMap.snapshot(new BaiduNearBySnapshotCallback(this));
        } else {
            if (StringUtils.isBlank(address)) {
                FileCache.showShortToast(this, R.string.not_found_position);
                return;
            }

            // When no snapshot is taken, the caller receives address, latitude and longitude as
            // extras with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("address", address);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            setResult(RESULT_OK, intent);
            finishWithExitAnimation();
        }
    }
}
