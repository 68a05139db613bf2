/*
 * Sets firstLocate on every map touch, so the camera change that follows counts as a user move.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

final class MapTouchFlagListener implements BaiduMap.OnMapTouchListener {
	private BaiduNearBySearchActivity activity;
	MapTouchFlagListener(BaiduNearBySearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTouch(MotionEvent event) {
		activity.firstLocate = true;
	}
}
