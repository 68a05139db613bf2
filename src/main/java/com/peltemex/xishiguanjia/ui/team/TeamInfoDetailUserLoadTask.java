/*
 * Adds members to a team by user name. onPreExecute shows a loading dialog, and the background
 * step sends the names to the team's member endpoint in a PUT request. onPostExecute then hides
 * the loading dialog, appends the returned users to members, shows a success or failure toast, and
 * refreshes the adapter.
 */
package com.peltemex.xishiguanjia.ui.team;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TeamInfoDetailUserLoadTask extends BaseAsyncTask {

    private TeamInfoDetailActivity activity;


    @Override
    protected final Object runInBackground(Object[] params) {
        // The execute arguments must be user name strings.
        return fetchUsers((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object o) {
        List<UserBean> members = (List<UserBean>) o;

        super.onPostExecute(members);
        CommonUtils.dismissLoading();
        if (members != null && members.size() > 0) {
            // The returned users are appended rather than replacing the list, so members already
            // shown stay in place.
            activity.members.addAll(members);
            FileCache.showShortToast(activity.getApplicationContext(), R.string.team_detail_member_add_success);
        } else {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.team_detail_member_add_failed);
        }

        // The adapter is refreshed on both outcomes.
        activity.memberAdapter.notifyDataSetChanged();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(activity, R.string.team_detail_member_adding, false);
    }

    private List<UserBean> fetchUsers(String... userNames) {
        Map params = new HashMap();
        // All names go out as one comma-joined value under the names key. For execute("amy",
        // "bob") the value sent is amy,bob.
        params.put("names", StringUtils.join(userNames, ","));

        try {
            // This is an instance method because it reads activity.teamId for the URL. Any
            // exception, or a null or unsuccessful response, falls through to null, and
            // onPostExecute reports that as a failed add.
            BaseBean bb = HttpUtils.getInstance().getDataListByPut(
                "https://app.team-service.example/xzbTeamUser/" + String.valueOf(activity.teamId), params,
                UserBean.class);
            if (bb != null && bb.success) {
                return (List<UserBean>) bb.data;
            }
        } catch (Exception e) {
            //ignore
        }
        return null;
    }

    TeamInfoDetailUserLoadTask(TeamInfoDetailActivity activity) {
        this.activity = activity;
    }

}
