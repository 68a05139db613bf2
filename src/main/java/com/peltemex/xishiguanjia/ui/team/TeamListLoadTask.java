/*
 * Loads one page of a user's teams by GET, sending the activity's page number, and records the
 * server's page total in maxPage. onPreExecute shows the loading state when the list is empty.
 * onPostExecute tells the load-more footer whether the page was empty and whether more pages
 * remain, merges the page into rankList, and always ends the pull refresh. TeamLoadMoreHandler
 * increments page before a load, which is why an empty later page steps it back.
 */
package com.peltemex.xishiguanjia.ui.team;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads one page of the teams of the activity's user. Page 1 replaces the list and later pages
 * are appended; an empty later page steps the page back so load-more can ask for it again.
 */
final class TeamListLoadTask extends BaseAsyncTask {
    private UserTeamListActivity activity;
    /**
     * Set on the background thread only when the request throws; onPostExecute reads it to choose
     * the error toast and to keep existing rows.
     */
    private boolean failed;

    TeamListLoadTask(UserTeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadTeams();
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<TeamTopRankBean> teams = (List<TeamTopRankBean>) result;
        super.onPostExecute(teams);
        // The has-more flag uses the maxPage just set by loadTeams and is computed before page is
        // stepped back; e.g. page 2 of 3 reports more, page 3 of 3 does not.
        activity.loadMoreContainer.loadMoreFinish(teams == null || teams.isEmpty(), activity.page < activity.maxPage);
        if (teams == null || teams.isEmpty()) {
            if (activity.page > 1) {
                activity.page--;
            } else if (!failed || activity.rankList.isEmpty()) {
                activity.rankList.clear();
                activity.teamAdapter.notifyDataSetChanged();
                activity.pullAdapter.showEmpty();
            }
            if (failed) {
                FileCache.showShortToast(activity, R.string.load_msg_error);
            }
        } else {
            if (activity.page == 1) {
                activity.rankList.clear();
            }
            activity.rankList.addAll(teams);
            activity.teamAdapter.notifyDataSetChanged();
        }
        activity.refreshLayout.refreshComplete();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (activity.rankList == null || activity.rankList.isEmpty()) {
            activity.pullAdapter.showLoading();
        }
    }

    private List<TeamTopRankBean> loadTeams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(activity.page));
        List<TeamTopRankBean> teams = null;
        try {
            BaseBean bean = HttpUtils.getInstance().getDataListByGet("https://api.service.example/xzbTeam/user/top/" + activity.userId, params, TeamTopRankBean.class);
            if (bean != null && bean.success) {
                teams = (List<TeamTopRankBean>) bean.data;
                // A page total of 0 or less is treated as 1, so load-more reports no further pages
                // after the first.
                activity.maxPage = bean.pageTotal > 0 ? bean.pageTotal : 1;
            }
        } catch (Exception e) {
            failed = true;
        }
        return teams;
    }
}
