/*
 * Passes the bound city's name to CityChooseActivityV2.onCityChosen when a search row is tapped;
 * with a null city the tap does nothing.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import com.peltemex.xishiguanjia.bean.CityBean;

final class CityListClickListener implements View.OnClickListener {

	private CityListAdapter adapter;

	private CityBean city;

	CityListClickListener(CityListAdapter adapter, CityBean city) {
		this.adapter = adapter;
		this.city = city;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if (city != null) {
			String name = city.getName();
			CityChooseActivityV2.onCityChosen(adapter.activity, name);
		}
	}
}
