/*
 * Applies the multi-choose activity's background results on the UI thread. Message 100 replaces
 * listItems with the built rows and refreshes the letter index and pinned list. Message 201
 * appends search results to allCities and shows the result list, and 202 shows the empty view
 * instead. It writes straight into the activity's fields, so those views and adapters must exist
 * before any message arrives.
 */
package com.peltemex.xishiguanjia.ui;

import android.os.Message;
import android.view.View;

import com.peltemex.xishiguanjia.bean.CityBean;
import com.peltemex.xishiguanjia.handler.WeakHandler;
import com.peltemex.xishiguanjia.model.CityListItem;

import java.util.ArrayList;
import java.util.List;

final class CityMulitChooseHandler extends WeakHandler {
	private CityMulitChooseActivity activity;
	
	CityMulitChooseHandler(
			CityMulitChooseActivity activity,
			CityMulitChooseActivity reference) {
		super(reference);
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
    @Override
	public void handleMessage(Object reference, Message msg) {
		switch (msg.what) {
		case 100:
			// 更新列表数据
			if (activity.listItems == null) {
				// Clearing in place keeps the existing list object, so anything already holding it
				// sees the new rows.
				activity.listItems = new ArrayList<CityListItem>();
			} else {
				activity.listItems.clear();
			}

			List<CityListItem> items = (List<CityListItem>) msg.getData()
			        .getSerializable("citys");
			if (items != null) {
				activity.listItems.addAll(items);
			}
			
			// 更新索引标记
			activity.letterIndexView.setLetterText(activity.chosenNames.toArray(new String[activity.chosenNames.size()]));
			
			activity.pinnedAdapter.notifyDataSetChanged();
			break;
		case 201:
			List<CityBean> cities = (List<CityBean>) msg.getData()
			        .getSerializable("citys");
			if (cities != null) {
				// Results are appended; SearchTextWatcher2 clears allCities before starting each
				// search, so one search's results replace the last.
				activity.allCities.addAll(cities);
			}
			activity.emptyView.setVisibility(View.GONE);
			activity.cityListView.setVisibility(View.VISIBLE);
			activity.cityAdapter.notifyDataSetChanged();
			break;
		case 202:
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.cityListView.setVisibility(View.GONE);
			break;
		}
	}

}
