/*
 * Fetches the personal-info record in the background and binds it to the screen, with the
 * title-bar progress shown for the whole request. The lookup uses the numeric id when there is one
 * and the name otherwise.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.PersonalInfoBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.net.URLEncoder;

// 加载个人信息的异步请求
final class PersonalInfoLoadTask extends BaseAsyncTask {
    private PersonalInfoSelfActivity activity;
    PersonalInfoLoadTask(PersonalInfoSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchPersonalInfo();
    }

    @Override
    protected final void onPostExecute(Object result) {
        PersonalInfoBean bean = (PersonalInfoBean)result;
        super.onPostExecute(bean);
        if (bean != null) {
            activity.bean = bean;
            // 绑定个人信息数据到界面上
            activity.bindData();
        } else {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.get_user_info_fail);
        }
        // Progress hides on success and failure alike, matching showProgress in onPreExecute.
        activity.titleBar.hideProgress();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        activity.titleBar.showProgress();
    }
    
    private PersonalInfoBean fetchPersonalInfo() {
        PersonalInfoBean bean = null;
        try {
            BaseBean<PersonalInfoBean> baseBean = null;
            String url; 
            // A null or non-positive bId falls back to lookup by name, so activity.bean must
            // already hold one of the two.
            if (activity.bean.getbId() != null && activity.bean.getbId() > 0) {
                url = "https://app.server.example/xzbUser/id/" + activity.bean.getbId();
            } else {
                // URLEncoder writes spaces as "+", which is not a space in a path segment, so they
                // are rewritten to "%20"; "Li Ming" becomes "Li%20Ming".
                url = "https://app.server.example/xzbUser/name/"
                        + URLEncoder.encode(String.valueOf(activity.bean.getName()), "UTF-8").replace("+", "%20");
            }
            baseBean = HttpUtils.getInstance().getDataByGet(url, null, PersonalInfoBean.class);
            if (baseBean != null && baseBean.success) {
                bean = baseBean.data;
            }
        } catch (Exception e) { }
        return bean;
    }
}
