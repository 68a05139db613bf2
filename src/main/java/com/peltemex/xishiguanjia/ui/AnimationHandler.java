/*
 * Runs the pulsing loading indicator on the nearby-search map, driven by message codes posted to
 * the activity's handler. Code 1 starts the pulse and code 0 stops it.
 */
package com.peltemex.xishiguanjia.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.handler.WeakHandler;

// 地图定位动画Handler
final class AnimationHandler extends WeakHandler {
	private BaiduNearBySearchActivity activity;

	/**
	 * The second activity goes to WeakHandler as its reference, while the first is held directly
	 * and used for every view access.
	 */
	AnimationHandler(BaiduNearBySearchActivity activity,
			BaiduNearBySearchActivity referenceActivity) {
		super(referenceActivity);
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Object reference, Message msg) {
		switch (msg.what) {
		// Loads a fresh pulse animation into the shared static field, hides the marker view, then
		// shows loadingView and starts the pulse on it.
		case 1:
			BaiduNearBySearchActivity.loadingAnimation = AnimationUtils.loadAnimation(
					activity, R.anim.location_pulse);
			activity.markerView.setVisibility(View.GONE);
			activity.loadingView. setVisibility(View.VISIBLE);
			activity.loadingView.startAnimation(BaiduNearBySearchActivity.loadingAnimation);
			break;
		// The null check lets a stop message arrive before the view exists; any code other than 0
		// or 1 is ignored.
		case 0:
			if (activity.loadingView != null) {
				activity.loadingView. clearAnimation();
				activity.loadingView. setVisibility(View.GONE);
			}
			break;
		}

	}
}
