/*
 * Loads one evaluation for the profile in the activity's userId by requesting page 1 with a single
 * row and keeping the first entry. The result is null when the reply is missing, unsuccessful or
 * empty, or when the call throws. onPostExecute passes it to onLatestEvaluationLoaded and then
 * calls onSectionLoaded in either case.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.EvaluationBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载最新一条评价
 *
 * 
 */
final class LoadLatestEvaluationTask extends BaseAsyncTask {

    private PersonalInfomationActivity activity;

    private LoadLatestEvaluationTask(PersonalInfomationActivity activity) {
        this.activity = activity;
    }

    LoadLatestEvaluationTask(PersonalInfomationActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.fetchLatestEvaluation();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((EvaluationBean)result);

        this.activity.onLatestEvaluationLoaded((EvaluationBean)result);
        this.activity.onSectionLoaded();
    }

    private EvaluationBean fetchLatestEvaluation() {
        Map<String, String> values = new HashMap<String, String>();
        values.put("page", String.valueOf(1));
        // rows of 1 asks for a single entry. The list checks below still cover a null or empty
        // list.
        values.put("rows", String.valueOf(1));
        try {
            BaseBean<List<EvaluationBean>> bean = HttpUtils.getInstance().getDataListByGet("https://api.service.example/xzbEvaluation/" + this.activity.userId,
                    values, EvaluationBean.class);

            if (bean != null && bean.success) {
                List<EvaluationBean> evaluations = bean.data;
                // With an empty list, for example a user with no evaluations, control falls
                // through to the final return null.
                if (evaluations != null && evaluations.size() > 0) {
                    return evaluations.get(0);
                }
            }
        } catch (Exception e) {}
        return null;
    }
}
