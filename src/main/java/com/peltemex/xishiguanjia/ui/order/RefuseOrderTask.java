/*
 * Sends an order refusal with a reason while a submitting indicator is shown. JudgeDialogListener
 * starts the task with the reason text. refuseOrder posts that text under the form key reference10
 * to a URL built from activity.order's id, status and agree flag. onPostExecute hides the
 * indicator, then calls onRejectSuccess or shows a failure toast.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;

final class RefuseOrderTask extends BaseAsyncTask {

    private OrderJudgeActivity activity;

    private RefuseOrderTask(OrderJudgeActivity activity) {
        this.activity = activity;
    }

    RefuseOrderTask(OrderJudgeActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        // The cast needs a String array, which JudgeDialogListener supplies.
        return refuseOrder((String[]) args);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        super.onPostExecute(success);
        CommonUtils.dismissLoading();

        if (success) {
            OrderJudgeActivity.onRejectSuccess(activity);
        } else {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.tip_operator_fail);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(activity, R.string.tip_submitting_now, false);
    }

    private Boolean refuseOrder(String... data) {
        boolean success = false;
        // With no reason, the request is skipped and the result is false, which leads to the
        // failure toast.
        if (data != null && data.length > 0) {
            String reason = data[0];

            Map<String, String> params = new HashMap<>();
            params.put("reference10", reason);

            try {
                String url = "https://app.service.example/xzbOrder/refuseV3/" + activity.order.getId() + "/"
                        + activity.order.getOrderStatus() + "/" + activity.order.getIsAgree();
                BaseBean baseBean = HttpUtils.getInstance().getDataByPost(url, params, Object.class);
                if (baseBean != null && baseBean.success) {
                    success = true;
                }
            } catch (Exception e) {
                // Any exception, including one from a null activity.order, becomes a failed
                // result.
                success = false;
            }
        }
        return success;
    }
}
