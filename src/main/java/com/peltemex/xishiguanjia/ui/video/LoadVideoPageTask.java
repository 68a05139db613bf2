/*
 * Loads one page of a user's videos into the grid of VideoV2Activity. loadVideos reads page and
 * userId from the activity, sets its totalPages from the response, and returns the list or null.
 * onPostExecute reports to the load-more container. On page 1 it replaces the list and reattaches
 * the adapter to mGridView; later pages append and notify the adapter. The pull-to-refresh view is
 * completed on both the data and the empty path.
 */
package com.peltemex.xishiguanjia.ui.video;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.VideoBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LoadVideoPageTask extends BaseAsyncTask {
    private VideoV2Activity activity;

    LoadVideoPageTask(VideoV2Activity activity) {
        this.activity = activity;
    }

    LoadVideoPageTask(VideoV2Activity activity, byte b) {
        this(activity);
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return loadVideos();
    }

    @Override
    protected void onPostExecute(Object object) {
        List videos = (List)object;
        // A null list counts as empty. Example: with page 2 and totalPages 3 more pages remain,
        // while page 3 of 3 reports none.
        activity.loadMoreGridViewContainer.loadMoreFinish(videos == null || videos.size() <= 0, activity.page < activity.totalPages);
        if (videos != null && videos.size() > 0) {
            if (activity.page == 1) {
                activity.videos.clear();
                activity.videos.addAll(videos);
                // Page 1 rebinds the adapter to the grid after the list is rebuilt; later pages
                // only notify it of the appended items.
                activity.mGridView.setAdapter(activity.adapter);
            } else {
                activity.videos.addAll(videos);
                activity.adapter.notifyDataSetChanged();
            }
            activity.mPtrFrameLayout.refreshComplete();
        } else {
            // An empty page steps page back so load-more can retry it. Only an empty page 1
            // clears the list below.
            if (activity.page > 1) {
                activity.page--;
            } else if (activity.page == 1) {
                activity.videos.clear();
                activity.mGridView.setAdapter(activity.adapter);
            }
            activity.mPtrFrameLayout.refreshComplete();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    private List<VideoBean> loadVideos() {
        List<VideoBean> videoBeen = null;
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(activity.page));
        try {
            BaseBean data = HttpUtils.getInstance().getDataListByGet("https://app.example/xzbVideo/dataListV2/" + String.valueOf(activity.userId), params, VideoBean.class);
            if (data != null && data.success) {
                videoBeen = (List<VideoBean>)data.data;
                // Set before returning so onPostExecute compares page against the fresh total; a
                // zero or negative total becomes 1.
                activity.totalPages = data.pageTotal;
                if (activity.totalPages <= 0) {
                    activity.totalPages = 1;
                }
            } else {
                activity.totalPages = 1;
            }
        } catch (Exception e) {
            // Any exception also falls back to a single page and returns null, which onPostExecute
            // treats as an empty page.
            activity.totalPages = 1;
        }
        return videoBeen;
    }
}
