/*
 * Fetches a team's video types on a background thread by posting its id, then on the main thread
 * swaps in the new list and a fresh adapter or toasts a load error, and ends the list's
 * pull-to-refresh in both cases.
 */
package com.peltemex.xishiguanjia.ui.team.video;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.TeamVideoTypeAdapter;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.TeamVideoTypeBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the video types of the team whose id is params[0] from the video type list path (named
 * like the album type list the album screens use) and shows them.
 */
final class TeamVideoTypeLoadTask extends BaseAsyncTask {
    private TeamVideoTypeActivity activity;

    private TeamVideoTypeLoadTask(TeamVideoTypeActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is unused; this constructor only delegates to the private one.
     */
    TeamVideoTypeLoadTask(TeamVideoTypeActivity activity, byte b) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Map<String, String> values = new HashMap<String, String>();
        // Callers must pass at least one parameter, since params[0] is read outside the try, and a
        // null id is sent as the text "null".
        values.put("teamId", String.valueOf(params[0]));
        try {
            BaseBean bean = HttpUtils.getInstance().getDataListByPost(
                    "https://app.example/xzbVideoType/dataList", values, TeamVideoTypeBean.class);
            if (bean != null && bean.success) {
                return bean.data;
            }
        } catch (Exception e) {
            // a failed request shows the load error below
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<TeamVideoTypeBean> videoTypes = (List<TeamVideoTypeBean>) result;
        super.onPostExecute(videoTypes);
        // On failure the previous list and adapter stay in place.
        if (videoTypes != null) {
            activity.videoTypes = videoTypes;
            // A new adapter over the list just stored replaces the old one rather than refreshing
            // it.
            activity.typeAdapter = new TeamVideoTypeAdapter(activity, activity.videoTypes);
            activity.typeList.setAdapter(activity.typeAdapter);
        } else {
            FileCache.showShortToast(activity, R.string.load_msg_error);
        }
        activity.typeList.completeRefresh();
    }
}
