/*
 * Loads one page of the team ranking for the current city in the background and merges it into
 * TeamRankListActivity's list. The task reads and writes the activity's pageNum, totalPages and
 * rankList directly. The caller sets pageNum before execute, and loadRanks sends it and stores the
 * server's page count. onPostExecute then either adds the page to the list or steps pageNum back
 * when nothing came.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.util.Log;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TeamRankLoadTask extends BaseAsyncTask {
	private TeamRankListActivity activity;
	
	TeamRankLoadTask(TeamRankListActivity activity) {
		this.activity = activity;
	}
	
	@Override protected final Object doInBackground(Object[] params) {
		return loadRanks();
	}
	
	@Override protected final void onPostExecute(Object result) {
		List<TeamTopRankBean> rankList = (List<TeamTopRankBean>) result;
		super.onPostExecute(rankList);
		// The first argument marks the result as empty, and the second tells the footer whether
		// more pages remain; for example, pageNum 2 of totalPages 5 keeps load-more enabled.
		activity.loadMoreContainer.loadMoreFinish(rankList == null || rankList.size() <= 0, activity.pageNum < activity.totalPages);
		if(rankList == null || rankList.isEmpty()) {
			if((activity.rankList == null || activity.rankList.isEmpty())
					&& activity.pageNum == 1) {
				activity.listHelper.showEmpty();
			}
			// Stepped back so that the next load-more asks for the same page again; for example,
			// an empty page 3 leaves pageNum at 2.
			activity.pageNum--;
			activity.refreshLayout.refreshComplete();
		} else {
			// Page 1 means a refresh, so the old rows are replaced rather than appended to.
			if (activity.pageNum == 1) {
				activity.rankList.clear();
			}
			activity.rankList.addAll(rankList);
			activity.rankAdapter.notifyDataSetChanged();
			activity.refreshLayout.refreshComplete();
		}
	}

	@Override protected final void onPreExecute() {
		super.onPreExecute();
		// The loading view only covers an empty list, so a refresh over existing rows keeps them
		// visible.
		if (activity.rankList == null || activity.rankList.isEmpty()) {
			activity.listHelper.showLoading();
		}
	}
	
	private List<TeamTopRankBean> loadRanks() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(activity.pageNum));
		params.put("teamCity", BaseApplication.getInstance().getCity2());
		List<TeamTopRankBean> rankList = null;
		try {
			BaseBean bean = HttpUtils.getInstance().getDataListByGet("https://app.example/xzbTeam", params, TeamTopRankBean.class);
			// totalPages changes only on a successful response. An exception or failed response
			// returns null, which onPostExecute handles as an empty page.
			if (bean != null && bean.success) {
				rankList = (List<TeamTopRankBean>) bean.data;
				activity.totalPages = bean.pageTotal;
			}
		} catch (Exception e) {
			Log.e("TeamRankLoadTask", "Failed to load team rank page " + activity.pageNum, e);
		}
		return rankList;
	}
}
