package com.peltemex.xishiguanjia.ui.video;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.VideoTypeBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the video type whose id is params[0] from the video type detail path (named like the
 * album type detail the album screens use), keeps it as the screen's videoType and shows it in
 * the header.
 */
final class VideoDetailTask extends BaseAsyncTask {
    private VideoActivity activity;

    VideoDetailTask(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Map<String, String> values = new HashMap<String, String>();
        values.put("id", String.valueOf(params[0]));
        try {
            BaseBean bean = HttpUtils.getInstance().getDataByPost(
                    "https://app.example/xzbVideoType/detail", values, Map.class);
            if (bean != null && bean.success && bean.data != null) {
                return VideoTypeBean.map2Bean((Map) bean.data);
            }
        } catch (Exception e) {
            // a failed request shows the load error below
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        VideoTypeBean videoType = (VideoTypeBean) result;
        super.onPostExecute(videoType);
        if (videoType != null) {
            activity.videoType = videoType;
            VideoActivity.showVideoType(activity, videoType);
        } else {
            FileCache.showShortToast(activity, R.string.load_msg_error);
        }
    }
}
