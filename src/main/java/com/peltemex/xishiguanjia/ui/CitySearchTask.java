/*
 * Runs a city search for the current text of searchInput off the UI thread and reports to
 * dbCallback. When cities are found it sends message 201 carrying them under "citys"; otherwise it
 * sends the empty message 202, which shows the empty view.
 */
package com.peltemex.xishiguanjia.ui;

import android.os.Bundle;
import android.os.Message;

import com.peltemex.xishiguanjia.bean.CityBean;

import java.util.ArrayList;

final class CitySearchTask implements Runnable {

	private CityMulitChooseActivity activity;

	CitySearchTask(CityMulitChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String keyword = activity.searchInput.getText().toString();
		ArrayList<CityBean> cities = CityMulitChooseActivity.search(activity, keyword);
		// A null result and an empty result both count as nothing found.
		if (cities != null && cities.size() > 0) {
			Bundle data = new Bundle();
			data.putSerializable("citys", cities);
			Message msg = activity.dbCallback
			        .obtainMessage(201);
			msg.setData(data);
			activity.dbCallback.sendMessage(msg);
		} else {
			activity.dbCallback
			        .sendEmptyMessage(202);
		}
	}
}
