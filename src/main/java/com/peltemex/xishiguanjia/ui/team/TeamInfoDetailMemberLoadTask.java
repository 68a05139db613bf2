/*
 * Fetches a team's member list in the background. When the result is non-empty, it replaces the
 * detail screen's members, sets the member count text from the list size, and refreshes the member
 * adapter.
 */
package com.peltemex.xishiguanjia.ui.team;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.List;

final class TeamInfoDetailMemberLoadTask extends BaseAsyncTask {

    private TeamInfoDetailActivity activity;


    @Override
    protected final Object runInBackground(Object[] params) {
        return fetchMembers((Long[]) params);
    }

    @Override
    protected final void onPostExecute(Object o) {
        List<UserBean> list = (List<UserBean>) o;

        super.onPostExecute(list);
        // A null or empty result leaves the current members, the count text and the adapter
        // untouched, so a failed reload never wipes a list that is already shown.
        if (list != null && !list.isEmpty()) {
            activity.memberCountText.setText(activity.getString(R.string.team_detail_member_title_count, list.size()));
            // The list is cleared and refilled in place instead of being replaced, so anything
            // holding activity.members sees the new entries. For example, 5 returned users leave
            // exactly those 5 and show a count of 5.
            activity.members.clear();
            activity.members.addAll(list);
            activity.memberAdapter.notifyDataSetChanged();
        }
    }

    private static List<UserBean> fetchMembers(Long... teamIds) {
        List<UserBean> list = null;
        // Returns null when no id is given, on any exception, or when the response is null or has
        // success false.
        if (teamIds != null && teamIds.length > 0) {
            Long teamId = teamIds[0];
            try {
                BaseBean bb = HttpUtils.getInstance().getDataListByGet(
                    "https://app.team-service.example/xzbTeamUser/" + teamId, null,
                    UserBean.class);
                if (bb != null && bb.success) {
                    list = (List<UserBean>) bb.data;
                }
            } catch (Exception e) {
                //ignore
            }
        }
        return list;
    }

    TeamInfoDetailMemberLoadTask(TeamInfoDetailActivity activity) {
        this.activity = activity;
    }

}
