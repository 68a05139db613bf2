/*
 * Fetches videos for the profile in the activity's userId, sending pageSize and rows both set to
 * 3. fetchVideos returns the reply's list, or null when the reply is missing, unsuccessful or the
 * call throws. onPostExecute hands the result to the activity and then calls onSectionLoaded.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.VideoBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载视频数据
 * 
 *
 */
final class LoadVideosTask extends BaseAsyncTask {

    private PersonalInfomationActivity activity;

    private LoadVideosTask(PersonalInfomationActivity activity) {
        this.activity = activity;
    }

    LoadVideosTask(PersonalInfomationActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.fetchVideos();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((List<VideoBean>)result);

        // onVideosLoaded receives null on failure, and onSectionLoaded runs regardless.
        this.activity.onVideosLoaded((List<VideoBean>)result);
        this.activity.onSectionLoaded();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private List<VideoBean> fetchVideos() {
        Map<String, String> values = new HashMap<String, String>();
        // The userId is sent twice, as a query value and at the end of the GET path.
        values.put("userId", this.activity.userId.toString());
        values.put("pageSize", String.valueOf(3));
        values.put("rows", String.valueOf(3));
        try {
            BaseBean<List<VideoBean>> bean = HttpUtils.getInstance().getDataListByGet("https://api.service.example/xzbVideo/dataListV2/" + this.activity.userId, values, VideoBean.class);
            // booleanValue() throws on a null success flag, and the catch turns that into a null
            // result.
            if (bean != null && bean.success.booleanValue()) {
                return bean.data;
            } else {
                return null;
            }
        } catch (Exception e) {
            // Exceptions are not logged here.
            return null;
        }
    }
}
