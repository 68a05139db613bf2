package com.peltemex.xishiguanjia.ui.fragment;

import android.net.Uri;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.PersonalInfoBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

/**
 * Loads the profile the fragment displays, by user id or by name.
 */
final class PersonalInfoTask extends BaseAsyncTask {
    private PersonalInformationFragmentV2 fragment;

    PersonalInfoTask(PersonalInformationFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadPersonalInfo();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        PersonalInfoBean result = (PersonalInfoBean) obj;
        super.onPostExecute(result);
        // A cancelled task leaves the fragment untouched. Otherwise showProfile is called
        // even with null after a failed load.
        if (isCancelled()) return;
        fragment.showProfile(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private PersonalInfoBean loadPersonalInfo() {
        try {
            // look the user up by id when one is known, otherwise by name
            String url = (fragment.userId ==null || fragment.userId <= 0) ? ("https://app.site.example/xzbUser/name/" + Uri.encode(fragment.userName)) : ("https://app.site.example/xzbUser/id/" + fragment.userId);
            // An id that is null, zero or negative falls back to the name lookup. Any failure
            // returns null.
            BaseBean responseData = HttpUtils.getInstance().getDataByGet(url, null, PersonalInfoBean.class);
            if (responseData != null && responseData.success) { // 返回数据正常
                return (PersonalInfoBean) responseData.data;
            }
        } catch (Exception e) {
            // ignore
        }

        return null;
    }
}
