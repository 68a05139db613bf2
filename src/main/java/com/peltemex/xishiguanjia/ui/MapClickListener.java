/*
 * Hides the soft keyboard on every plain map tap. POI taps return false and do nothing else.
 */
package com.peltemex.xishiguanjia.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

final class MapClickListener implements BaiduMap.OnMapClickListener {
	private BaiduNearBySearchActivity activity;

	MapClickListener(BaiduNearBySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMapPoiClick(MapPoi mapPoi) {
		return false;
	}

	@Override
	public final void onMapClick(LatLng latLng) {
		// The same activity is passed both as context and as the activity whose input is hidden.
		BaiduNearBySearchActivity.hideSoftInput(activity, activity);
	}
}
