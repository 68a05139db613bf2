package com.peltemex.xishiguanjia.ui.team.video;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.VideoBatchAdapter;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.List;
import java.util.Map;

/**
 * Loads the team's videos for the batch manager from the team video path (the one the team video
 * screen V2 uses), groups them by day and shows them with their check boxes.
 */
final class VideoLoadTask extends BaseAsyncTask {
    private TeamVideoBatchManagerActivity activity;

    VideoLoadTask(TeamVideoBatchManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] unused) {
        try {
            BaseBean bean = HttpUtils.getInstance().getDataListByGet(
                    "https://app.example/xzbTeamVideo/" + activity.teamId, null, Map.class);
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
        List<Map<String, Object>> videos = (List<Map<String, Object>>) result;
        super.onPostExecute(videos);
        // onDestroy drops the list; a late answer is then ignored.
        if (activity.batchGroups == null) {
            return;
        }
        if (videos != null) {
            activity.batchGroups.clear();
            activity.batchGroups.addAll(activity.groupByDate(videos));
        } else {
            FileCache.showShortToast(activity, R.string.load_msg_error);
        }
        if (activity.adapter == null) {
            activity.adapter = new VideoBatchAdapter(activity, activity.batchGroups);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        activity.listView.completeRefresh();
    }
}
