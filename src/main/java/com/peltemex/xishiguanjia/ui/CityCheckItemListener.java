/*
 * Handles taps on the multi-choose city list. A city row flips its checkbox and adds or removes
 * the city name in the activity's selectedNames, calling setItemSelected to match. It then
 * refreshes the pinned list and the selected-city grid and scrolls the grid to its last entry.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.model.CityListItem;

final class CityCheckItemListener implements AdapterView.OnItemClickListener {

	private CityMulitChooseActivity activity;

	CityCheckItemListener(CityMulitChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	        long id) {
		CityListItem item = (CityListItem) parent.getAdapter().getItem(position);
		// letter header rows have type 0
		if (item.type != 0) {
			CheckBox checkedView = (CheckBox) view
			        .findViewById(R.id.top_city_check);
			String name = item.city.getName();
			// The checkbox's current state, not selectedNames, decides the direction, and the
			// contains checks keep selectedNames free of duplicates.
			if (checkedView.isChecked()) {
				checkedView.setChecked(false);
				if (activity.selectedNames.contains(name)) {
					activity.selectedNames.remove(name);
					CityMulitChooseActivity.setItemSelected(activity, name, false);
				}
			} else {
				checkedView.setChecked(true);
				CityMulitChooseActivity.setItemSelected(activity, name, true);
				if (!activity.selectedNames.contains(name)) {
					activity.selectedNames.add(name);
				}
			}
			activity.pinnedAdapter.notifyDataSetChanged();
			activity.gridAdapter.updateWidth();
			// 滚动到最后一行
			if (activity.selectedNames != null) {
				// Selecting index size - 1 brings the newest name into view; with no names the
				// index is -1.
				activity.cityGrid.setSelection(activity.selectedNames.size() - 1);
			}
		}
	}

}
