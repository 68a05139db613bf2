/*
 * Sets the activity's firstLocate flag, so the next camera change is handled, then asks the
 * activity to locate again.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

final class LocateButtonClickListener implements View.OnClickListener {
	private BaiduNearBySearchActivity activity;

	LocateButtonClickListener(BaiduNearBySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.firstLocate = true;
		activity.locate();
	}
}
