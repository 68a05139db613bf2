/*
 * Toggles a city in the search results. Membership in selectedNames decides the direction, and the
 * checkbox, setItemSelected and setCitySelected are all set to match. The pinned list, the
 * selected grid and the search adapter are then refreshed, and the grid scrolls to its newest
 * entry.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.CityBean;

final class CityToggleItemListener implements AdapterView.OnItemClickListener {

	private CityMulitChooseActivity activity;

	CityToggleItemListener(CityMulitChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	        long id) {
		CityBean city = (CityBean) parent.getAdapter().getItem(position);
		CheckBox checkedView = (CheckBox) view
		        .findViewById(R.id.top_city_check);
		String name = city.getName();
		// Unlike the full-list listener, selectedNames rather than the checkbox picks the branch,
		// so add runs only for a name not yet present.
		if (activity.selectedNames.contains(name)) {
			checkedView.setChecked(false);
			activity.selectedNames.remove(name);
			CityMulitChooseActivity.setItemSelected(activity, name, false);
			CityMulitChooseActivity.setCitySelected(activity, name, false);
		} else {
			checkedView.setChecked(true);
			activity.selectedNames.add(name);
			CityMulitChooseActivity.setItemSelected(activity, name, true);
			CityMulitChooseActivity.setCitySelected(activity, name, true);
		}
		// GridView需要显示选中城市
		activity.pinnedAdapter.notifyDataSetChanged();
		activity.gridAdapter.updateWidth();
		// 刷新搜索结果
		activity.cityAdapter.notifyDataSetChanged();
		// 滚动到最后一行
		if (activity.selectedNames != null) {
			activity.cityGrid.setSelection(activity.selectedNames.size() - 1);
		}
	}

}
