/*
 * Runs one team search in the background with the query map passed to execute, adding the
 * fragment's current page number. It merges the results into the fragment's teamList on the main
 * thread. The last-row and pull-down listeners set pageNumber before startSearch, and this task
 * steps it back when a later page comes back empty.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import android.util.Log;

import java.util.List;
import java.util.Map;

/**
 * Fetches one page of the search results. Page 1 replaces the list; later pages append.
 */
final class TeamSearchTask extends BaseAsyncTask {
    private SquareSearchTeamResultFragment fragment;

    TeamSearchTask(SquareSearchTeamResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // params[0] must be the query map. It is changed in place, so the caller's map gains the
        // page key too.
        Map<String, String> map = (Map<String, String>) params[0];
        map.put("page", String.valueOf(fragment.pageNumber));
        try {
            BaseBean result = HttpUtils.getInstance().getDataListByGet("https://app.example/xzbTeam/queryV2", map, TeamTopRankBean.class);
            if (result != null && result.success) {
                return result.data;
            }
        } catch (Exception e) {
            Log.e("TeamSearchTask", "team search request failed", e);
        }
        // Null covers both a thrown error and an unsuccessful reply, and onPostExecute keeps the
        // existing rows for it.
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<TeamTopRankBean> list = (List<TeamTopRankBean>) result;
        super.onPostExecute(list);
        // The refresh indicator stops before any branch, so it ends even when nothing came back.
        fragment.listView.onRefreshComplete();
        if (list != null && !list.isEmpty()) {
            if (fragment.pageNumber == 1) {
                fragment.teamList.clear();
            }
            fragment.teamList.addAll(list);
            fragment.teamAdapter.notifyDataSetChanged();
        } else {
            // Only a successful empty first page clears old results; a null result leaves them on
            // screen.
            if (list != null && fragment.pageNumber == 1) {
                fragment.teamList.clear();
                fragment.teamAdapter.notifyDataSetChanged();
            }
            if (fragment.teamList.isEmpty()) {
                fragment.scrollListener.showEmpty();
            }
            // An empty later page steps back, so the same page is asked for again.
            if (fragment.pageNumber > 1) {
                fragment.pageNumber--;
            }
        }
    }
}
