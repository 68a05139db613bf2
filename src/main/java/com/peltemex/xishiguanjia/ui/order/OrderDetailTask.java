/*
 * Loads the full order for one id and pushes it into OrderDetailInfoAcitvity. The id is the first
 * execute argument. fetchOrder posts to the V2 order endpoint and returns the OrderBean only on a
 * successful response. onPostExecute stores the result, null included, in activity.order and then
 * calls showOrderInfo.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.util.Log;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

final class OrderDetailTask extends BaseAsyncTask
{

    private OrderDetailTask(OrderDetailInfoAcitvity orderDetailInfoAcitvity)
    {
        activity = orderDetailInfoAcitvity;
    }

    OrderDetailTask(OrderDetailInfoAcitvity orderDetailInfoAcitvity, byte b)
    {
        this(orderDetailInfoAcitvity);
    }

    private static OrderBean fetchOrder(Long al[])
    {
        OrderBean orderBean;
        // Null or empty params return null without a request; only the first id is used.
        if(al != null && al.length > 0)
        {
            Long long_l = al[0];
            orderBean = null;
            try
            {
                BaseBean baseBean = HttpUtils.getInstance().getDataByPost((new StringBuilder("https://api.service.example/xzbOrder/V2/")).append(long_l).toString(), null, OrderBean.class);
                orderBean = null;
                if(baseBean != null)
                {
                    boolean flag = baseBean.success.booleanValue();
                    orderBean = null;
                    if(flag)
                        orderBean = (OrderBean)baseBean.data;
                }
            }
            catch(Exception exception)
            {
                // The exception is logged and the method falls through to return null.
                Log.w("OrderDetailTask", "Order request failed", exception);
            }

            return orderBean;
        } else
        {
        	orderBean = null;
        } 
        return orderBean;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        Long al[] = (Long[])params;
        return fetchOrder(al);
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        OrderBean orderBean = (OrderBean)result;
        super.onPostExecute(orderBean);
        // A null result is stored too, so a failed load replaces the previously shown order, and a
        // later CancelOrderTask then fails early with no request.
        activity.order = orderBean;
        activity.showOrderInfo();
    }

    private OrderDetailInfoAcitvity activity;
}
