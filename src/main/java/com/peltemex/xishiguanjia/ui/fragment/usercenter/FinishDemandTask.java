/*
 * Sends a PUT that marks one demand as finished, in the background, then updates the owning
 * fragment. The caller passes the demand id as an Integer; finishDemand keeps it in a field so
 * onPostExecute can hand it to markFinished and to the DemandEvent with code 6 posted on the
 * RxBus. A loading dialog wraps the request and is dismissed on both outcomes.
 */
package com.peltemex.xishiguanjia.ui.fragment.usercenter;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.event.DemandEvent;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * 完成服务类需求, 异步加载
 */
final class FinishDemandTask extends BaseAsyncTask {
	
	/**
	 * Set only in the background step; onPostExecute unboxes it only on success, when it has been
	 * set.
	 */
	private Integer demandId;
	private MyDemandFragment fragment;

	FinishDemandTask(MyDemandFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
	protected final void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingRes(fragment.getActivity(), R.string.demand_progress_done, false);
	}

	/**
	 * 完成服务类需求
	 * false: 完成服务类需求失败
	 * true: 完成服务类需求成功
	 */
	@Override
	protected final Object doInBackground(Object[] params) {
		return finishDemand((Integer[]) params);
	}

	/**
	 * 完成后移除本条记录, 刷新页面
	 */
	@Override
	protected final void onPostExecute(Object result) {
		Boolean realResult = (Boolean) result;
		super.onPostExecute(realResult);
		if(realResult) {
			// markFinished runs before the adapter is rebound, so the adapter sees the updated
			// list, and the empty check after it covers a list left with no rows.
			fragment.markFinished(demandId, fragment.type);
			FileCache.showShortToast(fragment.getActivity()
					.getApplicationContext(),
					R.string.my_demand_finish_success);
			fragment.adapter.setMessages(fragment.messages);
			if(fragment.messages.size() == 0) {
				fragment.emptyHelper.showEmpty();
			}
			RxBus.getDefault().post(new DemandEvent(6, Long.valueOf(demandId.longValue()), fragment.type));
		} else {
			FileCache.showShortToast(fragment.getActivity()
					.getApplicationContext(), R.string.my_demand_finish_fail);
		}
		if(CommonUtils.isLoadingShowing()) {
			CommonUtils.dismissLoading();
		}
	}

	/**
	 * 完成需求
	 */
	private Boolean finishDemand(final Integer... params) {
		boolean result = false;

		if (params != null && params.length > 0) {
			demandId = params[0];
			// Built as the finish path, then the id, then a fixed last segment, e.g. id 42 gives
			// .../finish/42/0.
			String url = "https://app.service.example/xzbSupplydemand/"
					+ "finish" + "/" + demandId
					+ "/0";
			try {
				BaseBean bean = HttpUtils.getInstance().getDataByPut(url, null,
						Object.class);
				// A null bean, success false or a thrown exception all give false.
				if (bean != null && bean.success) {
					result = true;
				}
			} catch (Exception e) {
			}
		}
		return result;
	}

}
