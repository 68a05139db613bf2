/*
 * Passes the bound city row's name to CityChooseActivityV2.onCityChosen on tap; CityChooseAdapter
 * creates one per bind, and item.city must be non-null.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import com.peltemex.xishiguanjia.model.CityListItem;

final class CityNameClickListener implements View.OnClickListener {
	
	private CityChooseAdapter adapter;

	private CityListItem item;

	CityNameClickListener(CityChooseAdapter adapter, CityListItem item) {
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
