/*
 * Moves the map to a picked entry in the static locations list, shows its name, starts the pulse
 * and returns to the map panel.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;
import com.peltemex.xishiguanjia.utils.MapHelper;

/**
 * 周边热点列表点击切换位置
 */
final class NearbyItemClickListener implements AdapterView.OnItemClickListener {
	private BaiduNearBySearchActivity activity;

	NearbyItemClickListener(BaiduNearBySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BaiduNearBySearchActivity.hideSoftInput(activity, activity);
		// Clearing firstLocate keeps MapStatusChangeListener from handling the camera move that
		// moveTo causes, because moveToLocation runs here directly with false.
		activity.firstLocate = false;
		// position indexes the static locations list directly, so the list adapter must show that
		// list in the same order.
		MapHelper.moveTo(BaiduNearBySearchActivity.locations.get(position).getLatitude(),
				BaiduNearBySearchActivity.locations.get(position).getLongitude(),
				activity.baiduMap);
		activity.addressText.setText(BaiduNearBySearchActivity.locations.get(position)
				.getLocName());

		activity.moveToLocation(new LatLng(
				BaiduNearBySearchActivity.locations.get(position).getLatitude(),
				BaiduNearBySearchActivity.locations.get(position).getLongitude()), false);
		if (activity.loadingView != null
				&& activity.loadingView.getVisibility() == View.GONE) {
			// Message 1 starts the pulse, and only while loadingView is hidden.
			activity.handler.sendEmptyMessageDelayed(1, 0);
		}

		BaiduNearBySearchActivity.showMapPanel(activity, 0);
	}
}
