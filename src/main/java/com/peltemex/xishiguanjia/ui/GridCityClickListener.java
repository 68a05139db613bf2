/*
 * Click handler for one grid cell: it keeps the cell's name and, on tap, passes it to
 * CityChooseActivityV2.onCityChosen through the adapter's activity.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

final class GridCityClickListener implements View.OnClickListener {

	private CityNameAdapter adapter;

	private String name;

	GridCityClickListener(CityNameAdapter adapter, String name) {
		this.adapter = adapter;
		this.name = name;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		CityChooseActivityV2.onCityChosen(adapter.activity, name);
	}
}
