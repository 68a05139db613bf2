/*
 * Starts a search from the button only when the search box holds non-blank text.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

final class SearchButtonClickListener implements View.OnClickListener {
	private BaiduNearBySearchActivity activity;

	SearchButtonClickListener(BaiduNearBySearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.searchEdit.getText().toString().trim().length() > 0) {
			activity.search();
		}
	}
}
