/*
 * Zooms the map out one step and clears firstLocate, so the camera change that follows is not
 * handled as a user move.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import com.peltemex.xishiguanjia.utils.MapHelper;

final class StopLocationClickListener implements View.OnClickListener {
	private BaiduNearBySearchActivity activity;

	StopLocationClickListener(BaiduNearBySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.firstLocate = false;
		MapHelper.zoomOut(activity.mapView);
	}
}
