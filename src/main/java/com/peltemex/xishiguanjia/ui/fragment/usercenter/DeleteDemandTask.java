/*
 * Runs a delete request for one demand off the main thread and then updates the owning fragment's
 * list. Callers execute it with two Long values, the demand id and the list position; the
 * background step stores both in fields so onPostExecute can later read the position and remove
 * that row. A loading dialog is shown before the request and dismissed afterwards on both
 * outcomes. On success it posts a DemandEvent on the RxBus whose code depends on the cancelled
 * flag given to the constructor.
 */
package com.peltemex.xishiguanjia.ui.fragment.usercenter;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.event.DemandEvent;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * 删除或关闭服务类需求, 异步加载
 */
final class DeleteDemandTask extends BaseAsyncTask {
	
	private Long demandId = -1L;
	private Long position;
	
	private MyDemandFragment fragment;
	
	/**
	 * Set by the caller: false posts event code 5 after a delete, true posts code 8.
	 */
	private boolean cancelled = false; 

	public DeleteDemandTask(MyDemandFragment fragment, boolean cancelled) {
		this.fragment = fragment;
		this.cancelled = cancelled;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingRes(fragment.getActivity(),
				R.string.process_loading, false);
	}

	/**
	 * 删除需求, 返回是否删除成功
	 */
	@Override
	protected final Object doInBackground(Object[] params) {
		return deleteDemand((Long[]) params);
	}

	/**
	 * 删除列表中的item, 刷新页面
	 */
	@Override
	protected final void onPostExecute(Object result) {
		Boolean realResult = (Boolean) result;
		super.onPostExecute(realResult);
		if(realResult) {
			// The id for the event is read from the list entry at the stored position, before that
			// row is removed.
			MessageBeanV2 demand = fragment.messages.get(position.intValue());
			long demandId = demand.getId();
			fragment.removeMessageAt(position.intValue());
			// Once the last row is gone the fragment switches to its empty view.
			if(fragment.messages.size() == 0) {
				fragment.emptyHelper.showEmpty();
			}
			FileCache.showShortToast(fragment.getActivity()
					.getApplicationContext(), R.string.my_demand_delete_success);
			if(!cancelled) {
				RxBus.getDefault().post(new DemandEvent(5, Long.valueOf(demandId), fragment.type));
			} else {
				RxBus.getDefault().post(new DemandEvent(8, Long.valueOf(demandId), fragment.type));
			}
			fragment.adapter.setMessages(fragment.messages);
		} else {
			FileCache.showShortToast(fragment.getActivity()
					.getApplicationContext(), R.string.my_demand_delete_fail);
		}
		// Runs after both branches, so the dialog also closes when the delete fails.
		if(CommonUtils.isLoadingShowing()) {
			CommonUtils.dismissLoading();
		}
	}
	
	/**
	 * 执行删除
	 */
	private Boolean deleteDemand(final Long... params) {
		Boolean result = false;

		// Expects params[0] as the id and params[1] as the position; with no params no request is
		// sent and the result stays false.
		if (params != null && params.length > 0) {
			demandId = params[0];
			position = params[1];
			String url = "https://app.service.example/xzbSupplydemand/" + demandId;
			try {
				// A null bean, a bean with success false or any thrown exception all leave the
				// result false, which shows the failure toast.
				BaseBean bean = HttpUtils.getInstance().deleteData(url, null, Object.class);
				if (bean != null && bean.success) {
					result = true;
				}
			} catch (Exception e) {
			}
		}
		return result;
	}

}
