/*
 * Fetches one page of a team's videos in the background and merges it into TeamVideoActivityV2.
 * The page number is read from the activity, and the server's page count is written back to
 * pageTotal. onPostExecute either appends the rows or rolls page back and shows the empty view.
 */
package com.peltemex.xishiguanjia.ui.team.video;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.TeamVideoBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TeamVideoLoadTask extends BaseAsyncTask {
	private TeamVideoActivityV2 activity;
	
	TeamVideoLoadTask(TeamVideoActivityV2 activity) {
		this.activity = activity;
	}

    @Override protected final Object doInBackground(Object[] params) {
        return loadVideos();
    }

    @Override protected final void onPostExecute(Object result) {
    	List<TeamVideoBean> videos = (List<TeamVideoBean>) result;
        super.onPostExecute(videos);
        // The second argument keeps load-more enabled while page is below pageTotal, for example
        // page 2 of 3.
        activity.loadMoreContainer.loadMoreFinish(videos == null || videos.size() <= 0, activity.page < activity.pageTotal);
        if (videos == null || videos.isEmpty()) {
        	// page never drops below 1: an empty page 4 returns it to 3, while an empty first page
        	// leaves it at 1.
        	if(activity.page > 1){
        		activity.page--;
        	}
        	activity.refreshLayout.refreshComplete();
        	activity.loadingView.showEmpty();
            return;
        }
    	if(activity.isCreateTeam){
    		activity.titleBar.setRightText("完成");
	    }
        if (activity.page == 1) {
            activity.videos.clear();
        }
        activity.videos.addAll(videos);
        activity.adapter.notifyDataSetChanged();
        activity.refreshLayout.refreshComplete();
    }

	@Override protected final void onPreExecute() {
		super.onPreExecute();
        activity.loadingView.showLoading();
		// A refresh starts from an empty list, so stale rows are not kept alongside page 1. The
		// adapter is notified only when the result arrives.
		if(activity.page == 1 && activity.videos.size() > 0){
			activity.videos.clear();
		}
		if(activity.videos == null || activity.videos.isEmpty()) {
			activity.refreshLayout.autoRefresh();
		}
	}
	
	private List<TeamVideoBean> loadVideos() {
		List<TeamVideoBean> videos = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(activity.page));
		try {
			BaseBean bean = HttpUtils.getInstance().getDataListByGet(
					"https://app.example/xzbTeamVideo/" + String.valueOf(activity.teamId),
					params, TeamVideoBean.class);
			// Exceptions and unsuccessful responses both yield null, which onPostExecute treats as
			// an empty page.
			if (bean != null && bean.success) {
				videos = (List<TeamVideoBean>) bean.data;
				activity.pageTotal = bean.pageTotal;
			}
		} catch (Exception e) {
		}
		return videos;
	}
}
