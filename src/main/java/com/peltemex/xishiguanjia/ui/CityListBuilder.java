/*
 * Runs off the UI thread to turn the cities from loadAllCities into list rows: a header row (type
 * 0) before the first city of each new header, then a city row (type 1) whose isSelected comes
 * from selectedNames. It rebuilds and sorts chosenNames for the letter index and hands the rows to
 * the UI thread as message 100 on dbCallback.
 */
package com.peltemex.xishiguanjia.ui;

import android.os.Bundle;
import android.os.Message;

import com.peltemex.xishiguanjia.bean.CityBean;
import com.peltemex.xishiguanjia.model.CityListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class CityListBuilder implements Runnable {
	
	private CityMulitChooseActivity activity;

	CityListBuilder(CityMulitChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<CityBean> cities = activity.loadAllCities();
		activity.chosenNames.clear();
		ArrayList<CityListItem> listItems = new ArrayList<CityListItem>();
		if(cities!=null && cities.size()>0){
			for(CityBean city : cities){
				// A header row appears only before the first city with that header, so cities must
				// arrive grouped by header for each city to sit under its own letter.
				if(!activity.chosenNames.contains(city.getHeader())){
					activity.chosenNames.add(city.getHeader());
					CityListItem item = new CityListItem();
					item.header = city.getHeader();
					// letter header row
					item.type = 0;
					listItems.add(item);
				}
				
				CityListItem item = new CityListItem();
				item.city = city;
				item.header = city.getHeader();
				// city row
				item.type = 1;
				// The flag is written onto the shared CityBean itself, not onto a copy.
				item.city.isSelected = activity.selectedNames.contains(city.getName());
				listItems.add(item);
			}
		}
		// 排序
		Collections.sort(activity.chosenNames, activity.cityComparator);
		//通知更新UI
		Bundle data = new Bundle();
		data.putSerializable("citys", listItems);
		// The rows travel as a Serializable extra, and CityMulitChooseHandler reads them back
		// under the same "citys" key.
		Message msg = activity.dbCallback.obtainMessage(100);
		msg.setData(data);
		activity.dbCallback.sendMessage(msg);
	}
}
