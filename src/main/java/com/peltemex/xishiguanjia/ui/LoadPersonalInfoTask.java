/*
 * Loads the profile shown by PersonalInfomationActivity, looked up by id when one is set and by
 * name otherwise. onPreExecute calls titleBar.showProgress before the request starts.
 * fetchPersonalInfo returns the bean's data, or null when the reply is missing, unsuccessful or
 * throws. onPostExecute hands the result to onPersonalInfoLoaded and then calls onSectionLoaded.
 */
package com.peltemex.xishiguanjia.ui;

import android.net.Uri;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.PersonalInfoBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

/**
 * 加载个人资料
 * 
 *
 */
final class LoadPersonalInfoTask extends BaseAsyncTask {

    private PersonalInfomationActivity activity;

    private LoadPersonalInfoTask(PersonalInfomationActivity activity) {
        this.activity = activity;
    }

    LoadPersonalInfoTask(PersonalInfomationActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.fetchPersonalInfo();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((PersonalInfoBean)result);

        // onPersonalInfoLoaded gets null on failure. This task does not hide the loading indicator shown in
        // onPreExecute.
        this.activity.onPersonalInfoLoaded((PersonalInfoBean)result);
        this.activity.onSectionLoaded();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.titleBar.showProgress();
    }

    private PersonalInfoBean fetchPersonalInfo() {
        try {
            // 有用户ID时按ID查询，否则按用户名查询
            String path = this.activity.userId != null && this.activity.userId > 0 ? "https://api.service.example/xzbUser/id/" + this.activity.userId : "https://api.service.example/xzbUser/name/" + Uri.encode(this.activity.userName);
            BaseBean<PersonalInfoBean> bean = HttpUtils.getInstance().getDataByGet(path, null, PersonalInfoBean.class);
            if (bean != null && bean.success) {
                return bean.data;
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any exception, network or parsing, becomes a null result.
            return null;
        }
    }
}
