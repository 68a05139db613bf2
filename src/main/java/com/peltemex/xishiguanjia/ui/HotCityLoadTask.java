/*
 * Fetches the hot-city list over HTTP in the background. Back on the UI thread, it appends each
 * city's name to the activity's cityNames and refreshes cityLoader. An exception, a null reply or
 * a reply without success all yield null, and then nothing in the activity changes.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.HotCityBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.List;

final class HotCityLoadTask extends BaseAsyncTask {
	
	private CityChooseActivityV2 activity;

	HotCityLoadTask(CityChooseActivityV2 activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see com.peltemex.xishiguanjia.messaging.BaseAsyncTask#doInBackground(java.lang.Object[])
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return fetchHotCities();
	}

	/* (non-Javadoc)
	 * @see com.peltemex.xishiguanjia.messaging.BaseAsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(Object result) {
		@SuppressWarnings("unchecked")
		List<HotCityBean> hotCities = (List<HotCityBean>) result;
		super.onPostExecute(result);
		if(hotCities != null && hotCities.size() > 0){
			for(HotCityBean city : hotCities){
				// Names are appended, so another run adds the same names again unless cityNames
				// was emptied first.
				activity.cityNames.add(city.cityName);
			}
			activity.cityLoader.notifyDataSetChanged();
			
		}
	}

	/**
	 * 获取所有热门城市
	 */
	private static List<HotCityBean> fetchHotCities() {
		try {
			// No request parameters are passed, and the reply's data is cast unchecked to the
			// hot-city list type.
			BaseBean bb = HttpUtils.getInstance().getDataListByGet(
			        "https://app.cityservice.example/xzbHotCity", null,
			        HotCityBean.class);
			if (bb != null && bb.success) {
				return (List<HotCityBean>) bb.data;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
