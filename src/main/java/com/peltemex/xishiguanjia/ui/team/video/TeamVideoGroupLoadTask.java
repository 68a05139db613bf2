package com.peltemex.xishiguanjia.ui.team.video;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.TeamVideoItemAdapter;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.List;
import java.util.Map;

/**
 * Loads the videos of the video type shown from the team video path (the one the team video
 * screen V2 reads a team's videos from, with the type's id), keeps them in items, groups them by
 * day into groupedItems and shows the rows. The pull-to-refresh ends either way.
 */
final class TeamVideoGroupLoadTask extends BaseAsyncTask {
    private TeamVideoActivity activity;

    private TeamVideoGroupLoadTask(TeamVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is not used. It only opens the private constructor to code in this
     * package.
     */
    TeamVideoGroupLoadTask(TeamVideoActivity activity, byte b) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        try {
            BaseBean bean = HttpUtils.getInstance().getDataListByGet(
                    "https://app.example/xzbTeamVideo/" + activity.videoType.getId(), null, Map.class);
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
        // onDestroy drops the lists; a late answer is then ignored.
        if (activity.items == null || activity.groupedItems == null) {
            return;
        }
        if (videos != null) {
            activity.items.addAll(videos);
            activity.groupedItems.addAll(activity.groupByDate(videos));
        } else {
            FileCache.showShortToast(activity, R.string.load_msg_error);
        }
        // loadData makes new lists on each run, so the adapter is made over the current ones.
        activity.videoModel = new TeamVideoItemAdapter(activity, activity.groupedItems);
        activity.refreshList.setAdapter(activity.videoModel);
        activity.refreshList.completeRefresh();
    }
}
