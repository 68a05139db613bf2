/*
 * Marks the order identified by activity.orderId as finished on the server. onPreExecute shows a
 * loading indicator. requestFinish posts to the finish endpoint and returns a fixed success
 * string, the server message, or a fixed failure string. onPostExecute dismisses loading and then
 * either calls activity.onCancelSuccess or shows the text as a short toast.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class FinishOrderTask2 extends BaseAsyncTask
{

    private FinishOrderTask2(OrderDetailInfoAcitvity orderDetailInfoAcitvity)
    {
        activity = orderDetailInfoAcitvity;
    }

    FinishOrderTask2(OrderDetailInfoAcitvity orderDetailInfoAcitvity, byte b)
    {
        this(orderDetailInfoAcitvity);
    }

    private String requestFinish()
    {
    	String s;
        try
        {
            // Unlike the other order tasks, the id comes from the activity's orderId field rather
            // than from execute arguments or the order bean.
            BaseBean baseBean = HttpUtils.getInstance().getDataByPost((new StringBuilder("https://api.service.example/xzbOrder/finish/")).append(activity.orderId).toString(), null, String.class);
            if(baseBean != null && baseBean.success.booleanValue())
                s = "\u64CD\u4F5C\u6210\u529F";
            else
            	s = baseBean.msg;
        }
        catch(Exception exception)
        {
            s = "\u64CD\u4F5C\u5931\u8D25";
        }
        return s;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return requestFinish();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        String s = (String)result;
        super.onPostExecute(s);
        CommonUtils.dismissLoading();
        // Success is recognised only by exact equality with the fixed string requestFinish returns
        // on success; any other text, including a server message, goes to the toast.
        if(StringUtils.equals("\u64CD\u4F5C\u6210\u529F", s))
        {
            activity.onCancelSuccess();
            return;
        } else
        {
            FileCache.showShortToast(activity.getApplicationContext(), s);
            return;
        }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        CommonUtils.showLoadingRes(activity, R.string.wait_operating, false);
    }

    private OrderDetailInfoAcitvity activity;
}
