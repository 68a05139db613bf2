package com.peltemex.xishiguanjia.ui.team;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.TeamAlbumPhotoAdapter;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.List;
import java.util.Map;

/**
 * Loads the photos of the album shown from the team album path (the one the team album screen V2
 * reads a team's photos from, with the album's id), keeps them in items, groups them by day into
 * groupedItems and shows the rows. The pull-to-refresh ends either way.
 */
final class TeamAlbumLoadTask extends BaseAsyncTask {
    private TeamAlbumActivity activity;

    TeamAlbumLoadTask(TeamAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        try {
            BaseBean bean = HttpUtils.getInstance().getDataListByGet(
                    "https://api.photo-app.example/xzbTeamAlbum/" + activity.albumType.getId(), null, Map.class);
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
        if (photos != null) {
            activity.items.clear();
            activity.items.addAll(photos);
            activity.groupedItems.clear();
            activity.groupedItems.addAll(activity.groupByDate(photos));
        } else {
            FileCache.showShortToast(activity, R.string.load_msg_error);
        }
        if (activity.albumModel == null) {
            activity.albumModel = new TeamAlbumPhotoAdapter(activity, activity.groupedItems);
            activity.refreshList.setAdapter(activity.albumModel);
        } else {
            activity.albumModel.notifyDataSetChanged();
        }
        activity.refreshList.completeRefresh();
    }
}
