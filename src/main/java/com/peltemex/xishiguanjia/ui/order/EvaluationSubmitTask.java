/*
 * Submits one evaluation from EvaluateWriteActivity. It first uploads the images in the activity's
 * static selectedImages list. It then posts the five scores, the text, the assemble and order ids
 * and, if the upload produced one, its hash key. The Boolean result becomes a success or failure
 * toast in onPostExecute, which dismisses the loading dialog shown in onPreExecute either way.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.EvaluationBean;
import com.peltemex.xishiguanjia.event.RefreshEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.http.UploadUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 评价提交任务.
 */
final class EvaluationSubmitTask extends BaseAsyncTask {

    private EvaluateWriteActivity activity;

    private EvaluationSubmitTask(EvaluateWriteActivity activity) {
        this.activity = activity;
    }

    EvaluationSubmitTask(EvaluateWriteActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // execute is expected to be called with a single EvaluationBean. Any beans after the first
        // are ignored.
        return submitEvaluation((EvaluationBean[]) objects);
    }

    @Override
    protected final void onPostExecute(Object o) {
        Boolean result = (Boolean) o;
        super.onPostExecute(result);
        // submitEvaluation never returns null, so unboxing here is sound. On success, a
        // RefreshEvent is posted and the form is closed.
        if (result) {
            FileCache.showShortToast(this.activity.getApplicationContext(),
                    R.string.evaluate_write_save_success);
            com.peltemex.xishiguanjia.rx.bus.RxBus.getDefault().post(new RefreshEvent(1));
            this.activity.finishActivity();
        } else {
            FileCache.showShortToast(this.activity.getApplicationContext(),
                    R.string.evaluate_write_save_failed);
        }
        // Dismissal comes last, after the toast and, on success, after finishActivity.
        CommonUtils.dismissLoading();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoading(this.activity, this.activity.getString(R.string.evaluate_write_saveing),
                false);
    }

    /**
     * 提交评价.
     *
     * @param evaluationBeans 评价
     * @return true 成功 false 失败
     */
    private static Boolean submitEvaluation(EvaluationBean... evaluationBeans) {
        if ((evaluationBeans != null) && (evaluationBeans.length > 0)) {
            EvaluationBean bean = evaluationBeans[0];
            String hashKey = null;
            // With no images selected, hashKey stays null, the "-1" check below fails, and the
            // hashKey field is left out of the request.
            if (EvaluateWriteActivity.selectedImages.size() > 0) {
                // The upload runs on this background thread, so the request below waits for its
                // key.
                hashKey = UploadUtils.uploadFile(EvaluateWriteActivity.selectedImages,
                        16, true);
            }
            // "-1" means the image upload failed
            if (StringUtils.equalsIgnoreCase("-1", hashKey)) {
                return false;
            }
            Map<String, String> map = new HashMap<>();
            // Every score and both ids must be non-null, since each is turned into text with
            // toString.
            map.put("overallEvaluation", bean.getOverallEvaluation().toString());
            map.put("dressEtiquette", bean.getDressEtiquette().toString());
            map.put("communication", bean.getCommunication().toString());
            map.put("serviceQuality", bean.getServiceQuality().toString());
            map.put("executionEfficiency", bean.getExecutionEfficiency().toString());
            map.put("evaluationContent", bean.getEvaluationContent());
            map.put("assembleId", bean.getAssembleId().toString());
            map.put("orderId", bean.getOrderId().toString());
            if (StringUtils.isNotBlank(hashKey)) {
                map.put("hashKey", hashKey);
            }
            // Stays false on an exception, a missing response, or a response not marked
            // successful.
            boolean result = false;
            try {
                BaseBean baseBean = HttpUtils.getInstance().getDataByPost(
                        "https://api.example/xzbEvaluation", map, Object.class);
                if ((baseBean != null) && baseBean.success) {
                    result = true;
                }
            } catch (Exception e) {
            }
            return result;
        } else {
            // With no bean, nothing is uploaded or posted.
            return false;
        }
    }
}
