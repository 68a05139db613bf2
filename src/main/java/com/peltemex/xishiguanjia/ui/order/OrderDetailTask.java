package com.peltemex.xishiguanjia.ui.order;

import android.util.Log;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

final class OrderDetailTask extends BaseAsyncTask
{

    private OrderDetailTask(OrderDetailInfoAcitvity orderdetailinfoacitvity)
    {
        activity = orderdetailinfoacitvity;
    }

    /**
     * This is the constructor the package uses; the byte argument is ignored.
     */
    OrderDetailTask(OrderDetailInfoAcitvity orderdetailinfoacitvity, byte b)
    {
        this(orderdetailinfoacitvity);
    }

    /**
     * Only the first id is used. Missing ids, a null or unsuccessful response, or any exception
     * all give null.
     */
    private static OrderBean fetchOrder(Long al[])
    {
        OrderBean orderbean;
        if(al != null && al.length > 0)
        {
            Long long_l = al[0];
            orderbean = null;
            try
            {
                // For example, id 42 posts to ".../xzbOrder/V2/42".
                BaseBean baseBean = HttpUtils.getInstance().getDataByPost((new StringBuilder("https://api.service.example/xzbOrder/V2/")).append(long_l).toString(), null, OrderBean.class);
                orderbean = null;
                if(baseBean != null)
                {
                    boolean flag = baseBean.success.booleanValue();
                    orderbean = null;
                    if(flag)
                        orderbean = (OrderBean)baseBean.data;
                }
            }
            catch(Exception exception)
            {
                Log.w("OrderDetailTask", "Order request failed", exception);
            }

            return orderbean;
        } else
        {
        	orderbean = null;
        } 
        return orderbean;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        Long al[] = (Long[])aobj;
        return fetchOrder(al);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        OrderBean orderbean = (OrderBean)obj;
        super.onPostExecute(orderbean);
        // The result is assigned even when null. A later CancelOrderTask then reports its generic
        // error instead of sending a request.
        activity.order = orderbean;
        activity.showOrderInfo();
    }

    private OrderDetailInfoAcitvity activity;
}
