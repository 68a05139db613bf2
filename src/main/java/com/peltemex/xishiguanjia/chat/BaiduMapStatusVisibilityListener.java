/*
 * Hides the owning map activity's overlay view when a map status change starts and makes it
 * visible again when the change finishes. The callbacks in between leave the overlay as it is.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

final class BaiduMapStatusVisibilityListener implements BaiduMap.OnMapStatusChangeListener {
	private BaiduMapActivityV2 owner;

	BaiduMapStatusVisibilityListener(BaiduMapActivityV2 activity) {
		this.owner = activity;
	}

	/**
	 * Left empty, so visibility flips only at the start and the end of a change, not on every
	 * intermediate status update.
	 */
	@Override
	public final void onMapStatusChange(MapStatus mapStatus) {

	}

	/**
	 * 地图状态开始改变
	 * @param mapStatus 当前地图状态
	 */
	@Override
	public final void onMapStatusChangeStart(MapStatus mapStatus) {
		owner.overlayView.setVisibility(View.GONE);
	}

	/**
	 * 地图状态改变结束
	 * @param mapStatus 地图状态改变结束后的地图状态
	 */
	@Override
	public final void onMapStatusChangeFinish(MapStatus mapStatus) {
		owner.overlayView.setVisibility(View.VISIBLE);
	}


}
