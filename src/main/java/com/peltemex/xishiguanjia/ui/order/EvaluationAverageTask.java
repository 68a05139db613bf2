/*
 * Fetches the average evaluation scores for one assemble id with a GET in the background. When a
 * result arrives, it has EvaluateListActivity show it as a summary. Any failure comes back as
 * null, and a null result leaves the summary untouched.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.EvaluationBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

/**
 * 评价平均分任务.
 */
final class EvaluationAverageTask extends BaseAsyncTask {

    private EvaluateListActivity activity;

    private EvaluationAverageTask(EvaluateListActivity activity) {
        this.activity = activity;
    }

    EvaluationAverageTask(EvaluateListActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // execute must be called with Long arguments. Only the first is used, as the assemble id.
        return fetchEvaluationAverage((Long[]) objects);
    }

    @Override
    protected final void onPostExecute(Object o) {
        EvaluationBean evaluationBean = (EvaluationBean) o;
        super.onPostExecute(evaluationBean);
        // A failed or empty lookup shows nothing, so the summary view keeps whatever it showed
        // before.
        if (evaluationBean != null) {
            EvaluateListActivity.showEvaluationSummary(this.activity, evaluationBean);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * 查询评价分数.
     *
     * @return 评价分数
     */
    private static EvaluationBean fetchEvaluationAverage(Long... assembleIds) {
        // A null or empty argument list returns null without touching the network.
        if ((assembleIds != null) && (assembleIds.length > 0)) {
            Long assembleId = assembleIds[0];
            EvaluationBean evaluationBean = null;
            try {
                BaseBean baseBean = HttpUtils.getInstance().getDataByGet(
                        "https://api.example/xzbEvaluation/avg/" + assembleId, null,
                        EvaluationBean.class);
                if ((baseBean != null) && baseBean.success) {
                    evaluationBean = (EvaluationBean) baseBean.data;
                }
            } catch (Exception e) {
            }
            return evaluationBean;
        } else {
            return null;
        }
    }
}
