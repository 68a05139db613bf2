/*
 * Jumps the pinned city list to the first row whose header starts with the tapped index letter,
 * found through cityLoader.getPositionForSection; -1 means no such row, and the list stays put.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.view.index.IndexBarListener;

final class IndexLetterListener implements IndexBarListener {

	private CityChooseActivityV2 activity;

	IndexLetterListener(CityChooseActivityV2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSectionSelected(String str) {
		int position = activity.cityLoader.getPositionForSection(str.charAt(0));
		if (position != -1) {
			activity.pinnedCityList.setSelection(position);
		}
	}
}
