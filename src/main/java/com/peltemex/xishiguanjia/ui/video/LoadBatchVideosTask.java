/*
 * Fetches one page of a user's videos for VideoBatchManagerV2Activity and merges it into that
 * activity's list. loadVideos reads the activity's page and userId, requests the list, and writes
 * totalPages back onto the activity before returning. onPostExecute then uses page and totalPages
 * to tell the load-more container whether more pages exist. It replaces the list on page 1 or
 * appends on later pages, notifies the adapter and completes the pull-to-refresh.
 */
package com.peltemex.xishiguanjia.ui.video;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.VideoBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LoadBatchVideosTask extends BaseAsyncTask {
    private VideoBatchManagerV2Activity activity;

    LoadBatchVideosTask(VideoBatchManagerV2Activity activity) {
        this.activity = activity;

    }

    LoadBatchVideosTask(VideoBatchManagerV2Activity activity, byte b) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        return loadVideos();
    }

    @Override
    protected final void onPostExecute(Object object) {
        List videos = (List)object;
        // The first argument flags an empty result and the second says whether pages remain: page
        // 2 of totalPages 3 gives true, page 3 of 3 gives false.
        activity.loadMoreContainer.loadMoreFinish(videos == null || videos.size() <= 0, activity.page < activity.totalPages);
        if (videos != null && videos.size() > 0) {
            if (activity.page == 1) {
                activity.videos.clear();
            }
            activity.videos.addAll(videos);
            activity.adapter.notifyDataSetChanged();
            activity.ptrFrameLayout.refreshComplete();
        } else {
            // An empty later page rolls page back by one, so the next load-more requests the same
            // page again; an empty page 1 empties the list instead.
            if (activity.page > 1) {
                activity.page--;
            } else if (activity.page == 1) {
                activity.videos.clear();
                activity.adapter.notifyDataSetChanged();
            }
            activity.ptrFrameLayout.refreshComplete();
        }

    }

    @Override
    protected final void onPreExecute() {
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
                // totalPages is written here, before onPostExecute reads it. A zero or negative
                // server value becomes 1, so page 1 reports no further pages.
                activity.totalPages = data.pageTotal;
                if (activity.totalPages <= 0) {
                    activity.totalPages = 1;
                }
            } else {
                // An unsuccessful response also pins totalPages to 1, while an exception leaves it
                // at its previous value and returns null.
                activity.totalPages = 1;
            }
        } catch (Exception e) {

        }
        return videoBeen;
    }

}
