/*
 * Deletes one order on the server off the UI thread and reports the result to the user. The flow
 * matches the cancel task: a loading dialog opens first, and requestDelete sends a DELETE for the
 * first order's id. It returns "OK" or an error message. onPostExecute closes the dialog and
 * either toasts success and posts RefreshEvent(1) on RxBus, or shows the message in a long toast.
 */
package com.peltemex.xishiguanjia.adapter.order;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.OrderListBean;
import com.peltemex.xishiguanjia.event.RefreshEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.CustomToast;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * 删除订单请求
 * 
 */
final class DeleteOrderTask extends BaseAsyncTask
{
	/**
	 * Owning adapter; its context is used for the loading dialog and the default error string.
	 */
	private OrderListAdapter activity;

	DeleteOrderTask(OrderListAdapter activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		// Only the first element of the array is used, and the array must be an OrderListBean
		// array at runtime for the cast.
		return requestDelete((OrderListBean[]) params);
	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		CommonUtils.showLoadingRes(activity.context, R.string.requestting_cancel_order, false);
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		String errorMessage = (String) result;
		super.onPostExecute(errorMessage);
		CommonUtils.dismissLoading();
		// Anything other than "OK", ignoring case, is shown to the user as the error.
		if (StringUtils.equalsIgnoreCase("OK", errorMessage))
		{
			CustomToast.showToast(R.string.delete_order_successed);
			RxBus.getDefault().post(new RefreshEvent(1));
		}
		else
		{
			CustomToast.showLongToast(errorMessage);
		}
	}

	/**
	 * 发送删除订单请求
	 */
	private String requestDelete(OrderListBean... params)
	{
		// Returned unchanged when params are empty, the order is null, the response is null or the
		// request throws.
		String nReturn = activity.context.getString(R.string.msg_delete_order_error);
		if(params!=null&&params.length>0)
		{
			OrderListBean order = params[0];
			if(order!=null)
			{
				String url = "https://app.example/xzbOrder/"
						+ order.getId();

				try
				{
					BaseBean<Object> simple = HttpUtils.getInstance().deleteData(url, null, Object.class);
					if(simple!=null)
					{
						// Success maps to the "OK" marker; failure passes the server message
						// through.
						if (simple.success)
							nReturn = "OK";
						else
							nReturn = simple.msg;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return nReturn;
	}
}
