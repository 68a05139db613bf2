/*
 * Fetches one page of a team's order records in the background and merges it into the records
 * screen's list. onPreExecute clears the list for page 1 and shows a loading state when the list
 * is empty. fetchOrders posts the status filter, optional member, team id and page, and stores the
 * server's page total. onPostExecute then appends the page, or on an empty result shows the empty
 * state and steps pageNum back.
 */
package com.peltemex.xishiguanjia.ui.team;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.TeanOrderInfoBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TransactionRecordsLoadTask extends BaseAsyncTask {
    private TeamTransactionRecordsActivity activity;

    TransactionRecordsLoadTask(TeamTransactionRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchOrders();
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<TeanOrderInfoBean> beans = (List<TeanOrderInfoBean>) result;
        super.onPostExecute(beans);
        // The first argument is true when nothing came back. More is reported while pageNum is
        // below totalPages, for example page 2 of 3 still allows another load-more.
        activity.loadMoreContainer.loadMoreFinish(beans == null || beans.size() <= 0, activity.pageNum < activity.totalPages);
        if (beans != null && !beans.isEmpty()) {
            // Page 1 replaces the list instead of appending to it.
            if (activity.pageNum == 1) {
                activity.records.clear();
            }
            activity.records.addAll(beans);
            activity.recordAdapter.setViewMode(activity.statusFilter);
            activity.recordAdapter.notifyDataSetChanged();
            activity.refreshLayout.refreshComplete();
        } else {
            if ((activity.records == null || activity.records.isEmpty()) && activity.pageNum == 1) {
                activity.listHelper.showEmpty();
            }
            // An empty later page undoes the increment made by the load-more listener, so the next
            // load asks for that page again; for example, an empty page 3 sets pageNum back to 2.
            if (activity.pageNum > 1) {
                activity.pageNum--;
            }
            activity.refreshLayout.refreshComplete();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (activity.pageNum == 1) {
            activity.records.clear();
        }
        if (activity.records == null || activity.records.size() <= 0) {
            activity.listHelper.showLoading();
        }
    }

    private List<TeanOrderInfoBean> fetchOrders() {
        // The team id comes from the launching intent, with -1 if the extra is missing.
        Long teamId = activity.getIntent().getLongExtra("teamId", -1);
        Map<String, String> params = new HashMap<>();
        params.put("reference7", String.valueOf(activity.statusFilter));
        if (StringUtils.isNotBlank(activity.selectedMember)) {
            params.put("reference6", activity.selectedMember);
        }
        params.put("reference5", String.valueOf(teamId));
        params.put("page", String.valueOf(activity.pageNum));
        try {
            BaseBean resp = HttpUtils.getInstance().getDataListByPost(
                    "https://app.example/xzbOrder/teamOrderInfoQuery", params, TeanOrderInfoBean.class);
            if (resp != null && resp.success) {
                List<TeanOrderInfoBean> beans = (List<TeanOrderInfoBean>) resp.data;
                activity.totalPages = resp.pageTotal;
                return beans;
            }
        } catch (Exception e) {
        }
        return null;
    }

}
