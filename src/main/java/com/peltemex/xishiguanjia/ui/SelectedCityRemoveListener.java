/*
 * Removes a tapped name from the selected-city grid. It drops the name from selectedNames, clears
 * its flag with setItemSelected, and refreshes the pinned list and the grid width. The refresh
 * runs even when the name was not in selectedNames.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;
import android.widget.AdapterView;

final class SelectedCityRemoveListener implements AdapterView.OnItemClickListener {

	private CityMulitChooseActivity activity;

	SelectedCityRemoveListener(CityMulitChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	        long id) {
		String name = (String) parent.getAdapter().getItem(position);
		if (activity.selectedNames.contains(name)) {
			activity.selectedNames.remove(name);
			CityMulitChooseActivity.setItemSelected(activity, name, false);
		}
		activity.pinnedAdapter.notifyDataSetChanged();
		activity.gridAdapter.updateWidth();
	}

}
