/*
 * Searches again on every text change that leaves non-blank text. When the text becomes blank, it
 * clears the results, returns to the map panel and hides the keyboard.
 */
package com.peltemex.xishiguanjia.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher3 implements TextWatcher {
	private BaiduNearBySearchActivity activity;

	SearchTextWatcher3(BaiduNearBySearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each keystroke that leaves non-blank text starts a new search, and nothing waits between
		// them.
		if (s.toString().trim().length() > 0) {
			activity.search();
		} else {
			// The static list is checked for null because it is created lazily elsewhere.
			if (BaiduNearBySearchActivity.locations != null) {
				BaiduNearBySearchActivity.locations.clear();
			}
			BaiduNearBySearchActivity.showMapPanel(activity, 0);
			BaiduNearBySearchActivity.hideSoftInput(activity, activity);
		}
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
}
