package com.peltemex.xishiguanjia.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.peltemex.xishiguanjia.utils.StringUtils;

final class SearchTextWatcher2 implements TextWatcher {

	private CityMulitChooseActivity activity;

	SearchTextWatcher2(CityMulitChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String keyword = s.toString();
		// If isBlank accepts the keyword, the selected cities are shown again and both result views
		// are hidden.
		if (StringUtils.isBlank(keyword)) {
			activity.selectedContainer.setVisibility(View.VISIBLE);
			activity.cityListView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.GONE);
		} else {
			// Old results are cleared before the search starts, so they never mix with the new
			// matches.
			activity.allCities.clear();
			activity.selectedContainer.setVisibility(View.GONE);
			// Every text change starts a new thread running refreshRunnable. Nothing here stops an
			// earlier run.
			new Thread(activity.refreshRunnable).start();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
	        int after) {
		// do nothing.
	}

	@Override
	public void afterTextChanged(Editable s) {
		// do nothing.
	}
	
}
