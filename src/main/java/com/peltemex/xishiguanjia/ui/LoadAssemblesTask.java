/*
 * Loads the first page of assembles for the profile in the activity's userId. fetchAssembles sends
 * page 1 and pageSize 3 in a GET request whose path ends with the userId. It returns the reply's
 * list, or null when the reply is missing, unsuccessful or the call throws.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载排团信息
 *
 * 
 */
final class LoadAssemblesTask extends BaseAsyncTask {

    private PersonalInfomationActivity activity;

    private LoadAssemblesTask(PersonalInfomationActivity activity) {
        this.activity = activity;
    }

    LoadAssemblesTask(PersonalInfomationActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.fetchAssembles();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((List<AssembleBean>)result);

        // onAssemblesLoaded receives null on failure, and onSectionLoaded is called regardless.
        this.activity.onAssemblesLoaded((List<AssembleBean>)result);
        this.activity.onSectionLoaded();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private List<AssembleBean> fetchAssembles() {
        Map<String, String> values = new HashMap<String, String>();
        values.put("page", String.valueOf(1));
        values.put("pageSize", String.valueOf(3));
        try {
            // String concatenation appends userId through its text form, for example 42 gives a
            // path ending in /42.
            BaseBean<List<AssembleBean>> bean = HttpUtils.getInstance().getDataListByGet("https://api.service.example/xzbAssemble/" + this.activity.userId, values, AssembleBean.class);

            // The success flag is unboxed here, so a null flag throws and the catch below turns it
            // into null.
            if (bean != null && bean.success) {
                return bean.data;
            } else {
                return null;
            }
        } catch (Exception e) {
            // A thrown error reaches onAssemblesLoaded as the same null as an unsuccessful reply,
            // and it is not logged.
            return null;
        }
    }
}
