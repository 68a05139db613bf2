/*
 * Loads team membership for the activity's memberNames in the background and feeds it to the pick
 * screen. onPreExecute shows a loading indicator and doInBackground posts the names. onPostExecute
 * dismisses the indicator and, for a non-null result, replaces the activity's teams and redraws
 * the adapter so rows can show their team tags.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserFriendTeamBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LoadTeamsTask extends BaseAsyncTask {
    private GroupPickContactsActivity activity;
 
    private LoadTeamsTask(GroupPickContactsActivity groupPickContactsActivity) {
        activity = groupPickContactsActivity;
    }

    /**
     * The byte argument is ignored; this overload only forwards to the private constructor.
     */
    LoadTeamsTask(GroupPickContactsActivity groupPickContactsActivity, byte unused) {
        this(groupPickContactsActivity);
    }
    
    @Override
    protected final Object doInBackground(Object params[]) {
        return fetchTeams();
    }

    @Override
    protected final void onPostExecute(Object result) {
		List<UserFriendTeamBean> list = (List) result;
    	super.onPostExecute(list);
		CommonUtils.dismissLoading();
		// updateTeamNames runs before teams is replaced, so it still sees the old list in
		// activity.teams.
		if (list != null) {
			activity.updateTeamNames(list);
			activity.teams.clear();
			activity.teams.addAll(list);
			activity.adapter.notifyDataSetChanged();
		}
    }


    @Override
    protected final void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingRes(activity, R.string.wait, false);
    }

    private List<UserFriendTeamBean> fetchTeams() {
		BaseBean pageInfo = null;
    	Map<String,String> params=new HashMap<String,String>();
    	params.put("userNames", activity.memberNames);
		try {
			pageInfo = HttpUtils.getInstance().getDataListByPost("https://app.example/xzbTeam/userinteam", params, UserFriendTeamBean.class);
			// A null response or a false success flag both fall through to null, the same as an
			// exception.
			if(pageInfo!=null&&pageInfo.success){
				return (List<UserFriendTeamBean>) pageInfo.data;
			}
		} catch (Exception e) {
			Log.e("LoadTeamsTask", "Failed to load teams", e);
		}
		return null;
    }
}
