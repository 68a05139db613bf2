/*
 * Fetches the demand order counts in the background and posts them to the fragment's handler as
 * message 1, with "today" and "all" ints in its Bundle. A thrown exception or an unsuccessful
 * response yields null. A null result or a cancelled task sends no message.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.os.Bundle;
import android.os.Message;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.DemandAgainstUserCountBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

final class DemandOrderCountTask extends BaseAsyncTask {
    private DemandFragmentV2 fragment;

    DemandOrderCountTask(DemandFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadOrderCounts();
    }

    @Override
    protected final void onPostExecute(Object data) {
        DemandAgainstUserCountBean bean = (DemandAgainstUserCountBean) data;
        super.onPostExecute(bean);
        if (!isCancelled() && bean != null) {
            Message msg = fragment.weakHandler.obtainMessage(1);
            Bundle b = new Bundle();
            // Null counts from the server are sent as 0. putInt takes a primitive, so unboxing a
            // null Integer would throw.
            b.putInt("today", bean.orderNum ==null ? 0 : bean.orderNum);
            b.putInt("all", bean.orderNumAll ==null ? 0 : bean.orderNumAll);
            msg.setData(b);
            fragment.weakHandler.sendMessage(msg);
        }
    }

    /**
     * The method is static and sends no parameters, so the request does not depend on any fragment
     * state.
     */
    private static DemandAgainstUserCountBean loadOrderCounts() {
        try {
            BaseBean responseData = HttpUtils.getInstance().getDataByGet("https://app.site.example/xzbSupplydemand/queryOrderNum", null, DemandAgainstUserCountBean.class);
            if (responseData != null && responseData.success) { // 返回数据正常
                return (DemandAgainstUserCountBean) responseData.data;
            }
        } catch (Exception e) {
            // ignore
        }

        return null;
    }
}
