/*
 * Loads one page of evaluations for an assemble id and merges it into EvaluateListActivity's list,
 * sharing the page, pageSize and evaluations fields with it. The background step reads page and
 * stores the server's page total into pageSize. onPostExecute then ends the load-more and
 * pull-to-refresh indicators, resets or extends the list, and steps page back when nothing
 * arrived.
 */
package com.peltemex.xishiguanjia.ui.order;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.EvaluationBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价列表任务.
 */
final class EvaluationListTask extends BaseAsyncTask {

    private EvaluateListActivity activity;

    private EvaluationListTask(EvaluateListActivity activity) {
        this.activity = activity;
    }

    EvaluationListTask(EvaluateListActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return fetchEvaluationList((Long[]) objects);
    }

    @Override
    protected final void onPostExecute(Object o) {
        List<EvaluationBean> evaluationBeans = (List<EvaluationBean>) o;
        super.onPostExecute(evaluationBeans);
        // The first argument flags an empty result, and the second says more pages remain. On page
        // 2 with a page total of 3, 2 < 3 gives true.
        this.activity.loadMoreContainer.loadMoreFinish((evaluationBeans == null)
                        || evaluationBeans.size() <= 0,
                (this.activity.page < this.activity.pageSize));
        if ((evaluationBeans == null) || evaluationBeans.isEmpty()) {
            if (this.activity.evaluations.isEmpty()) {
                this.activity.adapterHelper.showEmpty();
            }
            // Stepping back means the next load-more asks for the same page again. Page 1 is never
            // lowered.
            if (this.activity.page > 1) {
                this.activity.page--;
            }
            this.activity.ptrFrame.refreshComplete();
        } else {
            // Page 1 is a refresh, so old rows are cleared before the new ones are added. Later
            // pages append.
            if (this.activity.page == 1) {
                this.activity.evaluations.clear();
            }
            this.activity.evaluations.addAll(evaluationBeans);
            this.activity.adapter.notifyDataSetChanged();
            this.activity.ptrFrame.refreshComplete();

        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.adapterHelper.showLoading();
    }

    /**
     * 查询评价列表.
     *
     * @return 评价列表
     */
    private List<EvaluationBean> fetchEvaluationList(Long... assembleIds) {
        if ((assembleIds != null) && (assembleIds.length > 0)) {
            Long assembleId = assembleIds[0];
            Map<String, String> map = new HashMap<>();
            map.put("page", String.valueOf(this.activity.page));
            try {
                BaseBean baseBean = HttpUtils.getInstance().getDataListByGet(
                        "https://api.example/xzbEvaluation/" + assembleId, map,
                        EvaluationBean.class);
                List<EvaluationBean> evaluationBeans = null;
                if ((baseBean != null) && baseBean.success) {
                    evaluationBeans = (List<EvaluationBean>) baseBean.data;
                    // pageSize holds the total page count. It is set here, before onPostExecute
                    // compares page against it.
                    this.activity.pageSize = baseBean.pageTotal;
                }
                return evaluationBeans;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }
}
