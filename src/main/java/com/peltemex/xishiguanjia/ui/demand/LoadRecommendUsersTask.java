/*
 * Fetches recommended users for the demand shown by DemandWriteResultActivity. The background step
 * posts the activity's schedule and profession; onPostExecute swaps the list into both the adapter
 * and the activity and closes the loading dialog the activity opened.
 */
package com.peltemex.xishiguanjia.ui.demand;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.RecommendUserBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LoadRecommendUsersTask extends BaseAsyncTask {
	private DemandWriteResultActivity activity;

	private LoadRecommendUsersTask(DemandWriteResultActivity demandWriteResultActivity) {
		this.activity = demandWriteResultActivity;
	}

	/**
	 * The byte argument is ignored; it only selects this package-visible constructor.
	 */
	LoadRecommendUsersTask(DemandWriteResultActivity demandWriteResultActivity, byte unused) {
		this(demandWriteResultActivity);
	}

	@Override protected final Object doInBackground(Object[] params) {
		return fetchRecommendUsers();
	}

	@Override protected final void onPostExecute(Object o) {
		List<RecommendUserBean> users = (List<RecommendUserBean>) o;
		super.onPostExecute(users);

		// On failure the adapter keeps its current list, so right after initData only the header
		// row remains.
		if (users != null) {
			RecommendUserAdapter adapter = activity.adapter;
			// The adapter and the activity get the same list object, so click position i maps to
			// users.get(i - 1) in both.
			adapter.items = users;
			adapter.notifyDataSetChanged();
			activity.recommendUsers = users;
		}
		// Closes the dialog opened in initData on both success and failure.
		CommonUtils.dismissLoading();
	}

	@Override protected final void onPreExecute() {
		super.onPreExecute();
	}

	private List<RecommendUserBean> fetchRecommendUsers() {
		Map<String, String> args = new HashMap<String, String>();
		// The schedule value is sent under the key "subscribe".
		args.put("subscribe", activity.schedule);
		args.put("profession", activity.profession);
		try {
			BaseBean baseBean = HttpUtils.getInstance()
			                             .getDataListByPost(
					                             "https://app.backend.example/xzbUser/recommendDisProfessionUserInfo",
					                             args, RecommendUserBean.class);

			if (baseBean != null && baseBean.success) {
				List<RecommendUserBean> recommendUserBeans = (List<RecommendUserBean>) baseBean.data;
				return recommendUserBeans;
			}
		} catch (Exception e) {
		}

		// Reached when the request throws, the reply is null, or its success flag is false.
		return null;
	}
}
