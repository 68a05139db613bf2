package com.peltemex.xishiguanjia.ui.team;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.AlbumBatchAdapter;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the team's photos for the batch manager from the team album path (the one the team album
 * screen V2 uses), with the given values as parameters, groups them by day and shows them with
 * their check boxes.
 */
final class AlbumLoadTask extends BaseAsyncTask {
    private TeamAlbumBatchManagerActivity activity;
    private Map<String, String> params = new HashMap<String, String>();

    AlbumLoadTask(TeamAlbumBatchManagerActivity activity, Map<String, Object> values) {
        this.activity = activity;
        if (values != null) {
            for (Map.Entry<String, Object> value : values.entrySet()) {
                params.put(value.getKey(), StringUtils.obj2String(value.getValue()));
            }
        }
    }

    @Override
    protected final Object doInBackground(Object[] unused) {
        try {
            BaseBean bean = HttpUtils.getInstance().getDataListByGet(
                    "https://api.photo-app.example/xzbTeamAlbum/" + activity.teamId, params, Map.class);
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
        List<Map<String, Object>> photos = (List<Map<String, Object>>) result;
        super.onPostExecute(photos);
        if (activity.batchGroups == null) {
            return;
        }
        if (photos != null) {
            activity.batchGroups.clear();
            activity.batchGroups.addAll(activity.groupByDate(photos));
        } else {
            FileCache.showShortToast(activity, R.string.load_msg_error);
        }
        if (activity.adapter == null) {
            activity.adapter = new AlbumBatchAdapter(activity, activity.batchGroups);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        activity.listView.completeRefresh();
    }
}
