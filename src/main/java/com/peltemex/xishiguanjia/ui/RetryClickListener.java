package com.peltemex.xishiguanjia.ui;

import android.view.View;

/**
 * Retries the failed location lookup of the location row through the adapter's activity. It keeps
 * no state of its own.
 */
final class RetryClickListener implements View.OnClickListener {
	
	private CityChooseAdapter adapter;

	RetryClickListener(CityChooseAdapter adapter) {
		this.adapter = adapter;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		CityChooseActivityV2.retryHotCityLoad(adapter.activity);
	}

}
