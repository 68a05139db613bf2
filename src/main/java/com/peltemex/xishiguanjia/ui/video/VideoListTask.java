package com.peltemex.xishiguanjia.ui.video;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.VideoGroupAdapter;
import com.peltemex.xishiguanjia.adapter.VideoManageAdapter;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the videos of one video type (the "videoTypeId" parameter) from the video list path the
 * video screen V2 uses, keeps them in batchVideos and, grouped by day, in groupedVideos, and
 * shows the plain list in choose mode 1, else the day rows. The refresh ends either way.
 */
final class VideoListTask extends BaseAsyncTask {
    private VideoActivity activity;
    private Map<String, String> params = new HashMap<String, String>();

    VideoListTask(VideoActivity activity, Map<String, Object> values) {
        this.activity = activity;
        for (Map.Entry<String, Object> value : values.entrySet()) {
            params.put(value.getKey(), StringUtils.obj2String(value.getValue()));
        }
    }

    @Override
    protected final Object doInBackground(Object[] unused) {
        try {
            BaseBean bean = HttpUtils.getInstance().getDataListByGet(
                    "https://app.example/xzbVideo/dataListV2/", params, Map.class);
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
        if (videos != null) {
            activity.batchVideos.clear();
            activity.batchVideos.addAll(videos);
            activity.groupedVideos.clear();
            activity.groupedVideos.addAll(VideoActivity.groupByUpdateDate(activity, videos));
        } else {
            FileCache.showShortToast(activity, R.string.load_msg_error);
        }
        // loadData makes new lists on each run, so the adapters are made over the current ones.
        activity.videoAdapter = new VideoGroupAdapter(activity, activity.groupedVideos);
        activity.batchAdapter = new VideoManageAdapter(activity, activity.batchVideos);
        activity.listView.setAdapter(CommonUtils.getVideoChooseMode() == 1
                ? activity.batchAdapter : activity.videoAdapter);
        activity.refreshLayout.refreshComplete();
    }
}
