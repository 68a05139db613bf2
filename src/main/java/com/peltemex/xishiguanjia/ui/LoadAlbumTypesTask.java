/*
 * Fetches album types for the profile in the activity's userId and hands them to the activity.
 * fetchAlbumTypes posts the user id with pageSize and rows both set to 3. It returns the reply's
 * data, or null when the reply is missing, unsuccessful or the call throws. onPostExecute passes
 * that list, possibly null, to onAlbumTypesLoaded and then calls onSectionLoaded in every case.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载相册
 * 
 *
 */
final class LoadAlbumTypesTask extends BaseAsyncTask {

    private PersonalInfomationActivity activity;

    private LoadAlbumTypesTask(PersonalInfomationActivity activity) {
        this.activity = activity;
    }

    LoadAlbumTypesTask(PersonalInfomationActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.fetchAlbumTypes();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((List<AlbumTypeBean>)result);

        this.activity.onAlbumTypesLoaded((List<AlbumTypeBean>)result);
        this.activity.onSectionLoaded();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private List<AlbumTypeBean> fetchAlbumTypes() {
        Map<String, String> values = new HashMap<String, String>();
        values.put("userId", this.activity.userId.toString());
        values.put("pageSize", String.valueOf(3));
        values.put("rows", String.valueOf(3));
        try {
            BaseBean<List<AlbumTypeBean>> bean = HttpUtils.getInstance().getDataListByPost("https://api.service.example/xzbAlbumType/dataList", values, AlbumTypeBean.class);

            // booleanValue() throws on a null success flag, and the catch below turns that into a
            // null result.
            if (bean != null && bean.success.booleanValue()) {
                return bean.data;
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any exception, including a network error, becomes null instead of propagating, so
            // onPostExecute still runs both callbacks.
            return null;
        }
    }
}
