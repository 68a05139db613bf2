/*
 * Fetches one page of the user's demands for the fragment's current tab and merges it into the
 * fragment's list. Page number, page total and the list live on the fragment; the background step
 * reads page and type and writes totalPages and the total count. onPostExecute then either adds
 * the rows, clearing first on page 1, or rolls the page back when nothing came back. It also
 * drives the fragment's loading, empty, load-more and pull-to-refresh views.
 */
package com.peltemex.xishiguanjia.ui.fragment.usercenter;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;

/**
 * 加载我的服务类需求列表, 异步加载
 */
final class LoadDemandListTask extends BaseAsyncTask {

	private MyDemandFragment fragment;

	LoadDemandListTask(MyDemandFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// The loading view appears only when there is nothing to show yet, so a refresh or
		// next-page load keeps current rows visible.
		if (fragment.messages == null || fragment.messages.isEmpty()) {
			fragment.emptyHelper.showLoading();
		}
	}

	/**
	 * 获取我的服务类需求列表
	 */
	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchDemands();
	}

	/**
	 * 绘制需求列表
	 */
	@Override
	protected final void onPostExecute(Object result) {
		@SuppressWarnings("unchecked")
		List<MessageBeanV2> mlist = (List<MessageBeanV2>) result;
		super.onPostExecute(mlist);
		// Reports whether this page came back empty and whether more pages remain, using
		// totalPages set during the background fetch.
		fragment.loadMoreContainer.loadMoreFinish((mlist == null || mlist.size() <= 0), fragment.page < fragment.totalPages);
		if (mlist == null || mlist.isEmpty()) {
			if(fragment.messages.isEmpty()) {
				fragment.emptyHelper.showEmpty();
			}
			// An empty or failed page after the first is undone, e.g. page 3 returning nothing
			// sets page back to 2, so the next load-more asks for page 3 again.
			if (fragment.page > 1) {
				fragment.page = fragment.page - 1;
			}
			fragment.refreshLayout.refreshComplete();
			return;
		}
		// Page 1 replaces the list; later pages are appended.
		if(fragment.page == 1) {
			fragment.messages.clear();
		}
		fragment.messages.addAll(mlist);
		fragment.adapter.setMessages(fragment.messages);
		fragment.refreshLayout.refreshComplete();
	}

	/**
	 * 获取服务类需求列表
	 */
	private List<MessageBeanV2> fetchDemands() {
		HashMap<String, String> queryMap = new HashMap<String, String>();
		int tempType = 0;
		// Maps the tab type to the server's state value: 0 to 2, 1 to 1, 2 to 3; any other type
		// sends 0.
		switch (fragment.type) {
		case 0:
			tempType = 2;
			break;
		case 1:
			tempType = 1;
			break;
		case 2:
			tempType = 3;
			break;
		default:
			break;
		}
		queryMap.put("state", String.valueOf(tempType));
		queryMap.put("page", String.valueOf(fragment.page));
		try {
			BaseBean listBean = HttpUtils.getInstance().getDataListByPost(
					"https://app.service.example/xzbSupplydemand/supplyV3",
					queryMap, MessageBeanV2.class);
			// totalPages and the total change only on a successful response; otherwise null is
			// returned and the earlier values stay.
			if (listBean != null && listBean.success) {
				List<MessageBeanV2> data = (List<MessageBeanV2>) listBean.data;
				fragment.totalPages = listBean.pageTotal;
				fragment.total(listBean.total);
				return data;
			}
		} catch (Exception e) {
		}
		return null;
	}

}
