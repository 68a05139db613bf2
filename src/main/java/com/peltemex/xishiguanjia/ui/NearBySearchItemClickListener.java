/*
 * Handles a tap on a place in the nearby list. It moves the map to that place and stores its name,
 * address and coordinates on the activity. It then marks the row as selected and redraws the
 * single address marker.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.PoiInfoBean;
import com.peltemex.xishiguanjia.utils.MapHelper;

final class NearBySearchItemClickListener implements AdapterView.OnItemClickListener {
    private BaiduNearBySearchActivity activity;

    NearBySearchItemClickListener(BaiduNearBySearchActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.firstLocate = false;
        MapHelper.moveTo(activity.poiInfos.get(position).getLocation().latitude, activity.poiInfos.get(position).getLocation().longitude, activity.baiduMap);
        PoiInfoBean infoBean = (PoiInfoBean) parent.getAdapter().getItem(position);
        activity.addressText.setText(infoBean.getName());
        // Name and address are joined with a comma, e.g. name "A" and address "B" give "A,B".
        activity.address = infoBean.getName() + "," + infoBean.getAddress();
        // Coordinates are narrowed to float here, keeping roughly seven significant digits.
        activity.latitude = (float) infoBean.getLocation().latitude;
        activity.longitude = (float) infoBean.getLocation().longitude;
        BaiduNearBySearchActivity.selectPoi(activity, position);
        activity.poiAdapter.notifyDataSetChanged();
        // The old marker is removed first, so at most one address marker exists; when showMarker
        // is false none is left.
        if (activity.addressMarker != null) {
            activity.addressMarker.remove();
        }
        if (activity.showMarker) {
            activity.addressMarker = MapHelper.addMarker(activity.latitude, activity.longitude, R.drawable.map_ico_near, activity.baiduMap, 0, false);
        }
    }
}
