/*
 * Cancels the activity's current order on the server and reports the outcome. onPreExecute shows a
 * loading indicator. requestCancel builds the cancelV2 URL from the current user id and the
 * order's id, status and agree value, then posts it. onPostExecute dismisses the loading
 * indicator. On success it shows a toast, posts a RefreshEvent on the RxBus and reopens the detail
 * screen for the same order; otherwise it shows the returned text as a long toast.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.content.Intent;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.RefreshEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.CustomToast;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class CancelOrderTask extends BaseAsyncTask
{

    private CancelOrderTask(OrderDetailInfoAcitvity orderDetailInfoAcitvity)
    {
        activity = orderDetailInfoAcitvity;
    }

    CancelOrderTask(OrderDetailInfoAcitvity orderDetailInfoAcitvity, byte b)
    {
        this(orderDetailInfoAcitvity);
    }

    // Returns "OK" on success, otherwise the error message to show
    private String requestCancel()
    {
        String s;
        // A missing order fails at once with the localized cancel-failed text, and no request is
        // sent.
        if(activity.order == null)
        {
            s = activity.getString(R.string.order_cancel_failed);
        } else
        {
            String url;
            // Segments are joined with '/', so user 7, order 42, status 1 and agree value 0 give
            // .../cancelV2/7/42/1/0.
            url = (new StringBuilder("https://api.service.example/xzbOrder/cancelV2/")).append(BaseApplication.getCurrentUserId()).append("/").append(activity.order.getId()).append("/").append(activity.order.getOrderStatus()).append("/").append(activity.order.getIsAgree()).toString();
            try
            {
                BaseBean baseBean = HttpUtils.getInstance().getDataByPost(url, null, String.class);
                // On failure the server's msg is passed back as the text to show; a null response
                // or any exception becomes the localized failure string.
                if(baseBean != null)
                    s = baseBean.success.booleanValue() ? "OK" : baseBean.msg;
                else
                    s = activity.getString(R.string.order_cancel_failed);
            }
            catch(Exception exception2)
            {
                s = activity.getString(R.string.order_cancel_failed);
            }
        }
        return s;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return requestCancel();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        String s = (String)result;
        super.onPostExecute(s);
        CommonUtils.dismissLoading();
        // The comparison ignores case, so the literal OK from requestCancel counts as success, and
        // so would a server message reading ok in any letter case.
        if(StringUtils.equalsIgnoreCase("OK", s))
        {
            CustomToast.showToast(R.string.order_cancel_success);
            // Posts a RefreshEvent carrying 1 on the default bus for its subscribers.
            com.peltemex.xishiguanjia.rx.bus.RxBus.getDefault().post(new RefreshEvent(Integer.valueOf(1)));
            Intent intent = new Intent(activity, OrderDetailInfoAcitvity.class);
            // activity.order is non-null here, because requestCancel returns OK only after
            // checking it.
            intent.putExtra("orderId", activity.order.getId());
            // An instance already on top gets the intent instead of a new one being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        } else
        {
            CustomToast.showLongToast(s);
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
