package com.peltemex.xishiguanjia.ui.video;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.VideoTypeBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the video types of the user whose id is params[0] and shows them. The whole list comes
 * in one answer, so load-more ends at once.
 */
final class VideoTypeListTask extends BaseAsyncTask {
    private VideoTypeActivity activity;

    VideoTypeListTask(VideoTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadVideoTypes(String.valueOf(params[0]));
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<VideoTypeBean> videoTypes = (List<VideoTypeBean>) result;
        super.onPostExecute(videoTypes);
        if (videoTypes != null) {
            activity.videoTypes.clear();
            activity.videoTypes.addAll(videoTypes);
            activity.adapter.notifyDataSetChanged();
        } else {
            FileCache.showShortToast(activity, R.string.load_msg_error);
        }
        activity.loadMoreContainer.loadMoreFinish(activity.videoTypes.isEmpty(), false);
        activity.refreshLayout.refreshComplete();
    }

    /**
     * The user's video types from the video type list path (named like the album type list the
     * album screens use); null when the request fails.
     */
    static List<VideoTypeBean> loadVideoTypes(String userId) {
        Map<String, String> values = new HashMap<String, String>();
        values.put("userId", userId);
        try {
            BaseBean bean = HttpUtils.getInstance().getDataListByPost(
                    "https://app.example/xzbVideoType/dataList", values, Map.class);
            if (bean != null && bean.success && bean.data != null) {
                List<VideoTypeBean> videoTypes = new ArrayList<VideoTypeBean>();
                for (Object item : (List) bean.data) {
                    videoTypes.add(VideoTypeBean.map2Bean((Map) item));
                }
                return videoTypes;
            }
        } catch (Exception e) {
            // null tells the caller the load failed
        }
        return null;
    }
}
