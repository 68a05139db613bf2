/*
 * Fetches one page of shares for ShareV2Fragment, using the fragment's page as the request page,
 * and merges it into the fragment's share list. The background step also stores pageTotal in
 * fragment.totalPages. onPostExecute replaces the list for page 1 and appends for later pages,
 * then tells the load-more container and the pull-to-refresh frame that loading has finished.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.FavoritesShareBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LoadShareListTask extends BaseAsyncTask {
	private ShareV2Fragment fragment;

	private LoadShareListTask(ShareV2Fragment fragment) {
		this.fragment = fragment;
	}

	LoadShareListTask(ShareV2Fragment fragment, byte marker) {
		this(fragment);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadShareList();
	}

	@Override
	protected final void onPostExecute(Object result) {
		List<FavoritesShareBean> list = (List<FavoritesShareBean>) result;
		super.onPostExecute(list);
		// The first argument is true for an empty or failed page. The second tells whether more
		// pages remain; for example, page 2 of 5 gives true.
		fragment.loadMoreContainer.loadMoreFinish(list == null || list.size() <= 0,
				(fragment.page < fragment.totalPages));
		if (list != null && !list.isEmpty()) {
			if (fragment.page == 1) {
				fragment.shares.clear();
			}
			fragment.shares.addAll(list);
			fragment.adapter.notifyDataSetChanged();
			fragment.ptrFrame.refreshComplete();
		} else {
			// An empty page 1 clears the list, while a failed load (null) keeps what was shown.
			if (list != null && fragment.page == 1) {
				fragment.shares.clear();
				fragment.adapter.notifyDataSetChanged();
			}
			if (fragment.shares.isEmpty()) {
				fragment.emptyHelper.showEmpty();
			}
			// An empty or failed page beyond 1 steps page back, so the next load-more asks for
			// that page again.
			if (fragment.page > 1) {
				fragment.page--;
			}
			fragment.ptrFrame.refreshComplete();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// The loading view is shown only when nothing is on screen yet.
		if (fragment.shares == null || fragment.shares.isEmpty()) {
			fragment.emptyHelper.showLoading();
		}
	}

	/**
	 * 获取分享列表
	 */
	private List<FavoritesShareBean> loadShareList() {
		List<FavoritesShareBean> data = new ArrayList<FavoritesShareBean>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(fragment.page));
		try {
			BaseBean result = HttpUtils.getInstance().getDataListByGet(
					"https://app.service.example/xzbShare/V3", params, FavoritesShareBean.class);
			if (result != null && result.success) {
				fragment.totalPages = result.pageTotal;
				data = (List<FavoritesShareBean>) result.data;
			} else {
				// null, unlike an empty list, marks a failed request.
				data = null;
			}
		} catch (Exception e) {
			data = null;
		}
		return data;
	}
}
