/*
 * Fetches the team's album list with a POST, replaces the screen's album list and adapter with the
 * result, and ends the pull-to-refresh whether or not the fetch worked. The refresh listener
 * creates it with null parameters, which onPreExecute fills with the screen's team id. A caller
 * passing its own map has that map sent unchanged.
 */
package com.peltemex.xishiguanjia.ui.team;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.team.TeamAlbumTypeAdapter;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.TeamAlbumTypeBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the team's albums from the album type list path (the one the album type screen uses), with
 * the given parameters or, when there are none, the screen's teamId, and shows them.
 */
final class TeamAlbumTypeLoadTask extends BaseAsyncTask {
    private TeamAlbumTypeAcvitity activity;
    private Map<String, String> params;

    TeamAlbumTypeLoadTask(TeamAlbumTypeAcvitity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Filled on the main thread before doInBackground runs, so the request always carries
        // parameters; e.g. teamId 42 sends teamId=42.
        if (params == null) {
            params = new HashMap<String, String>();
            params.put("teamId", String.valueOf(activity.teamId));
        }
    }

    @Override
    protected final Object doInBackground(Object[] unused) {
        try {
            BaseBean bean = HttpUtils.getInstance().getDataListByPost(
                    "https://app.backend.example/xzbAlbumType/dataList", params, TeamAlbumTypeBean.class);
            // An exception, a null answer or success false all return null, which onPostExecute
            // turns into the load error toast.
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
        List<TeamAlbumTypeBean> albumTypes = (List<TeamAlbumTypeBean>) result;
        super.onPostExecute(albumTypes);
        if (albumTypes != null) {
            activity.albumTypes = albumTypes;
            // A fresh adapter over the new list is set each time instead of notifying the old one;
            // on failure the previously shown albums stay.
            activity.typeAdapter = new TeamAlbumTypeAdapter(activity, activity.albumTypes);
            activity.listView.setAdapter(activity.typeAdapter);
        } else {
            FileCache.showShortToast(activity, R.string.load_msg_error);
        }
        activity.listView.completeRefresh();
    }
}
