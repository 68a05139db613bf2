/*
 * Item click handler for the popular-city grid: it reads the name at the clicked position from the
 * adapter's popularCities and passes it to CityChooseActivityV2.onCityChosen.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;
import android.widget.AdapterView;

final class PopularCityClickListener implements AdapterView.OnItemClickListener {
	
	private CityChooseAdapter adapter;

	PopularCityClickListener(CityChooseAdapter adapter) {
		this.adapter = adapter;
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = adapter.popularCities.get(position);
		CityChooseActivityV2.onCityChosen(adapter.activity, name);
	}

}
