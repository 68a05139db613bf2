/*
 * Reacts to the map camera coming to rest. When firstLocate is set, it moves to the new center and
 * starts the loading pulse.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.peltemex.xishiguanjia.utils.DebugLog;

final class MapStatusChangeListener implements
		BaiduMap.OnMapStatusChangeListener {
	private BaiduNearBySearchActivity activity;

	MapStatusChangeListener(BaiduNearBySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMapStatusChangeStart(MapStatus status) {
		DebugLog.debug("--onMapStatusChangeStart");
	}

	@Override
	public final void onMapStatusChangeFinish(MapStatus status) {
		// Only the finish event does any work; start and in-progress events are just logged.
		DebugLog.debug("isCanUpdateMap:" + activity.firstLocate);
		LatLng position = new LatLng(status.target.latitude,
				status.target.longitude);

		// firstLocate is set by map touches and the locate button and cleared by list picks and
		// zoom buttons, so only those first moves reach this step.
		if (activity.firstLocate) {
			activity.moveToLocation(position, true);
			if (activity.loadingView != null
					&& activity.loadingView.getVisibility() == View.GONE) {
				// Message 1 is AnimationHandler's start-pulse code; it is sent with no delay and
				// only while loadingView is hidden, so a running pulse is not restarted.
				activity.handler.sendEmptyMessageDelayed(
						1, 0);
			}
		}
	}

	@Override
	public final void onMapStatusChange(MapStatus status) {
		DebugLog.debug("--onMapStatusChange");
	}
}
