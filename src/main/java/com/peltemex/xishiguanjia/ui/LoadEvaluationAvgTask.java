/*
 * Fetches the evaluation average for the profile in the activity's userId with a GET whose path
 * ends in that id. The bean's data is returned when the reply exists and reports success. In any
 * other case, and on any exception, the result is null.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.EvaluationBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

/**
 * 加载评价平均分
 *
 * 
 */
final class LoadEvaluationAvgTask extends BaseAsyncTask {

    private PersonalInfomationActivity activity;

    private LoadEvaluationAvgTask(PersonalInfomationActivity activity) {
        this.activity = activity;
    }

    LoadEvaluationAvgTask(PersonalInfomationActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.fetchEvaluationAvg();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((EvaluationBean)result);

        // onOverallEvaluationLoaded ignores the null that arrives whenever the request fails, and
        // onSectionLoaded follows in every case.
        this.activity.onOverallEvaluationLoaded((EvaluationBean)result);
        this.activity.onSectionLoaded();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private EvaluationBean fetchEvaluationAvg() {
        try {
            // Passing null as the value map sends no query values, so the id travels only in the
            // path.
            BaseBean<EvaluationBean> bean = HttpUtils.getInstance().getDataByGet("https://api.service.example/xzbEvaluation/avg/" + this.activity.userId,
                    null, EvaluationBean.class);

            // booleanValue() throws on a null success flag, and the catch converts that into a
            // null result.
            if (bean != null && bean.success.booleanValue()) {
                return bean.data;
            } else {
                return null;
            }
        } catch (Exception e) {
            // The exception is dropped without logging.
            return null;
        }
    }
}
