/*
 * Click handler for the location row's name: it passes the stored item's city name to
 * CityChooseActivityV2.onCityChosen through the adapter's activity. item.city must be non-null
 * when the name is tapped.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import com.peltemex.xishiguanjia.model.CityListItem;

final class CityItemClickListener2 implements View.OnClickListener {
	
	private CityChooseAdapter adapter;
	
	private CityListItem item;
	
	CityItemClickListener2(CityChooseAdapter adapter, CityListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		CityChooseActivityV2.onCityChosen(adapter.activity, item.city.getName());
	}

}
