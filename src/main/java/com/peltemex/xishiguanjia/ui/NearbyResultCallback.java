/*
 * Receives a reverse-geocode result and turns its POIs into PoiInfoBean rows for the activity's
 * list. It also stores the located point as the current location and can show its name. A null
 * location or null POI list gives a "no hotspots nearby" toast, and a failed lookup gives a "no
 * result" toast.
 */
package com.peltemex.xishiguanjia.ui;

import com.baidu.mapapi.search.core.PoiInfo;
import com.peltemex.xishiguanjia.bean.LocationBaiduBean;
import com.peltemex.xishiguanjia.bean.PoiInfoBean;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.ReverseGeoCallback;

import java.util.ArrayList;
import java.util.List;

final class NearbyResultCallback implements ReverseGeoCallback {
    private BaiduNearBySearchActivity activity;
    private boolean showLocationName;

    NearbyResultCallback(BaiduNearBySearchActivity activity,
            boolean showLocationName) {
        this.activity = activity;
        // Set per request, so one callback class serves lookups that should or should not
        // overwrite the address text.
        this.showLocationName = showLocationName;
    }

    @Override
    public final void onReverseGeoFound(LocationBaiduBean locationBean,
            List<PoiInfo> poiInfos) {
        try {
            // A result that arrives while the activity is finishing is dropped, so no views or
            // toasts are touched.
            if (activity.isFinishing()) {
                return;
            }
            if (locationBean == null) {
                FileCache.showShortToast(activity.getApplicationContext(),
                        "周边无热点");
            } else {
                // A clone is stored, not the callback's own object.
                activity.currentLocation = (LocationBaiduBean) locationBean
                        .clone();
                if (showLocationName && activity.addressText != null) {
                    activity.addressText.setText(locationBean.getLocName());
                }

                // 获取周边POI数据成功

                if (activity.poiInfos == null) {
                    // The list is created on first use and cleared each time, so it only ever
                    // holds the latest result.
                    activity.poiInfos = new ArrayList<PoiInfoBean>();
                }
                activity.poiInfos.clear();

                // A null POI list still leads to showPoiList, which then gets the emptied list.
                if (poiInfos != null) {
                    PoiInfoBean temp;
                    for (PoiInfo info : poiInfos) {
                        temp = new PoiInfoBean();
                        temp.setName(info.name);
                        temp.setAddress(info.address);
                        // Every row starts unselected; the name, address and coordinates are
                        // copied from the SDK's PoiInfo.
                        temp.setIsSelected(false);
                        temp.setLocation(info.location);
                        activity.poiInfos.add(temp);
                    }
                } else {
                    FileCache.showShortToast(
                            activity.getApplicationContext(), "周边无热点");
                }

                // The same list object the activity holds is passed, so later edits to
                // activity.poiInfos reach the shown data.
                BaiduNearBySearchActivity.showPoiList(activity, activity.poiInfos,
                        0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onReverseGeoFailed() {
        // Only a toast is shown; currentLocation and the POI list keep their previous values.
        FileCache.showShortToast(activity.getApplicationContext(),
                "抱歉，未能找到结果");
    }
}
