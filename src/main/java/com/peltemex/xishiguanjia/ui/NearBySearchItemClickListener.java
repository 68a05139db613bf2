package com.peltemex.xishiguanjia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.PoiInfoBean;
import com.peltemex.xishiguanjia.utils.MapHelper;

/**
 * Handles a tap on a nearby place: it moves the map there, records the name, address and
 * coordinates, and redraws the marker.
 */
final class NearBySearchItemClickListener implements AdapterView.OnItemClickListener {
    private BaiduNearBySearchActivity activity;

    NearBySearchItemClickListener(BaiduNearBySearchActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.autoMove = false;
        // The map position is read from poiList, while the rest reads the adapter item at the same
        // position, so both must keep the same order.
        MapHelper.moveTo(((PoiInfoBean) activity.poiList.get(position)).getLocation().latitude, ((PoiInfoBean) activity.poiList.get(position)).getLocation().longitude, activity.baiduMap);
        PoiInfoBean infoBean = (PoiInfoBean) parent.getAdapter().getItem(position);
        activity.keywordView.setText(infoBean.getName());
        activity.selectedAddress = infoBean.getName() + "," + infoBean.getAddress();
        // Coordinates are narrowed to float, which keeps about seven significant digits.
        activity.selectedLat = (float) infoBean.getLocation().latitude;
        activity.selectedLng = (float) infoBean.getLocation().longitude;
        BaiduNearBySearchActivity.selectPoi(activity, position);
        activity.poiAdapter.notifyDataSetChanged();
        // The previous marker is removed first so at most one selection marker is shown.
        if (activity.marker != null) {
            activity.marker.remove();
        }
        if (activity.showMarker) {
            activity.marker = MapHelper.addMarker(activity.selectedLat, activity.selectedLng, R.drawable.map_ico_near, activity.baiduMap, 0, false);
        }
    }
}
