/*
 * Fetches an order count from the server in the background and shows it in a tip over the
 * activity's content layout, with the number styled larger.
 */
package com.peltemex.xishiguanjia.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.toast.TipBuilder;

// 查询订单数量并弹出提示
final class OrderCountTask extends BaseAsyncTask {
    private MySupplydamendFragmentActivity activity;

    OrderCountTask(MySupplydamendFragmentActivity supplydemandActivity) {
        activity = supplydemandActivity;
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        return fetchOrderCount();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        BaseBean baseBean = (BaseBean)result;
        super.onPostExecute(baseBean);
        // Each guard ends silently: a cancelled task, a failed request (null) or a finishing
        // activity shows nothing.
        if(isTaskCancelled())
            return;
        if(baseBean == null)
            return;
        if(activity.isFinishing())
            return;
        String str1 = activity.getString(R.string.overdue_count_tip
                , new Object[] {
                Integer.valueOf(baseBean.data == null ? 0 : ((Integer)baseBean.data).intValue())
        });
        SpannableString spannableString;
        spannableString = new SpannableString(str1);
        // The big-text span starts at offset 3 of the formatted string and covers the count's
        // digits, so the format must place the number there. A count of 12 gives 3..5, and a null
        // count, shown as 0, gives 3..4.
        spannableString.setSpan(new TextAppearanceSpan(activity, R.style.TipPopupBigText), 3, baseBean.data == null ? 4 : String.valueOf(baseBean.data).length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.loadingDialog = new TipBuilder().show(activity, spannableString, activity.contentLayout, R.layout.common_toast_tip_layout, 1000);
    }

    private static BaseBean<Integer> fetchOrderCount() {
        try {
            BaseBean<Integer> baseBean;
            // Only a successful response is returned; an unsuccessful one or any exception yields
            // null.
            baseBean = HttpUtils.getInstance().getDataByGet("https://app.server.example/xzbSupplydemand/queryOrderNumAllUser", null, Integer.class);
            if(baseBean != null && baseBean.success)
                return baseBean;
        }
        catch(Exception exception) { }
        return null;
    }
}
