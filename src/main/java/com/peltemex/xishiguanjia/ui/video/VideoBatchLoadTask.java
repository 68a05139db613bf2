package com.peltemex.xishiguanjia.ui.video;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.VideoBatchAdapter2;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the videos of one video type (the "videoTypeId" parameter) for the batch delete screen,
 * from the video list path the video screen V2 uses, groups them by day and shows them with their
 * check boxes.
 */
final class VideoBatchLoadTask extends BaseAsyncTask {
    private VideoBatchManagerActivity activity;
    private Map<String, String> params = new HashMap<String, String>();

    VideoBatchLoadTask(VideoBatchManagerActivity activity, Map<String, Object> values) {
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
            activity.groupedBatch.clear();
            activity.groupedBatch.addAll(VideoBatchManagerActivity.groupByUpdateDate(activity, videos));
        } else {
            FileCache.showShortToast(activity, R.string.load_msg_error);
        }
        if (activity.adapter == null) {
            activity.adapter = new VideoBatchAdapter2(activity, activity.groupedBatch);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        activity.listView.completeRefresh();
    }
}
