/*
 * Loads one page of a user's shares in the background and merges it into the activity's share
 * list. The task shares page, total, shares, the adapter and the refresh and load-more views with
 * the activity. Page 1 replaces the list, later pages append, and an empty later page steps page
 * back.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.FavoritesShareBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ShareListTask extends BaseAsyncTask {
    private MyShareFragmentActivity activity;

    ShareListTask(MyShareFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        return loadShares();
    }

    @Override
    protected final void onPostExecute(Object ret) {
        super.onPostExecute((List<FavoritesShareBean>)ret);
        // 判断是否还有数据
        List<FavoritesShareBean> shareList = (List<FavoritesShareBean>)ret;
        boolean isEmpty = shareList == null || shareList.size() <= 0;
        // page < total tells the container more pages remain; page 3 of total 3 reports none.
        activity.loadMoreContainer.loadMoreFinish(isEmpty, activity.page < activity.total);
        
        // 在请求数据不为空时显示到页面上
        if (shareList != null && !shareList.isEmpty()) {
            if (activity.page == 1) {
                activity.shares.clear();
            }
            activity.shares.addAll(shareList);
            activity.adapter.notifyDataSetChanged();
            activity.refreshLayout.refreshComplete();
        } else {
            // An empty but successful first page clears the old rows; a failed request (null)
            // keeps whatever was shown.
            if (activity.page == 1 && shareList != null) {
                activity.shares.clear();
                activity.adapter.notifyDataSetChanged();
            }
            // The empty view appears only when no rows remain after this result.
            if (activity.shares.isEmpty()) {
                activity.listHelper.showEmpty();
            }

            if (activity.page > 1) {
                // 超过最大页面值时减
                activity.page--;
            }

            activity.refreshLayout.refreshComplete();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The loading view shows only when the list has no rows, so refreshing a filled list keeps
        // its rows visible.
        if (activity.shares == null || activity.shares.isEmpty()) {
            activity.listHelper.showLoading();
        }
    }

    @SuppressWarnings("unchecked")
    private List<FavoritesShareBean> loadShares() {
        // ListView列表数据源
        List<FavoritesShareBean> shareList;
        // 获取请求参数
        String userId = activity.getIntent().getStringExtra("userId");
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(activity.page));
        // The userId intent extra is parsed as a long before being sent, so it must hold digits.
        params.put("userId", String.valueOf(Long.valueOf(userId)));
        try {
            BaseBean<List<FavoritesShareBean>> result = HttpUtils.getInstance().getDataListByPost("https://app.server.example/xzbShare/queryByListAndUserShareComment", params, FavoritesShareBean.class);
            if (result != null && result.success) {
                shareList = result.data;
                // total keeps its previous value when the response carries no pageTotal.
                if (result.pageTotal != null) {
                    activity.total = result.pageTotal; 
                }
            } else {
                shareList = null;
            }
        } catch (Exception e) {
            shareList = null;
        }
        return shareList;
    }
}
