package com.peltemex.xishiguanjia.messaging;

import com.peltemex.xishiguanjia.bean.AppVersionBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the latest version of the app, sending the running version code. A
 * successful answer carrying a version goes to the listener's openVersionActivity; any other
 * answer, or a failed request, to its showErrorToast.
 */
public class UpdateCheckTask extends BaseAsyncTask<Void, Void, BaseBean<AppVersionBean>> {
    private final BaseFragmentActivity activity;
    private final VersionCheckListener listener;

    public UpdateCheckTask(BaseFragmentActivity activity, VersionCheckListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected BaseBean<AppVersionBean> doInBackground(Void... params) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "0");
        map.put("appVersionCode", String.valueOf(CommonUtils.getVersionCode()));
        try {
            return HttpUtils.getInstance().getDataByPost("https://api.service.example/xzbAppInfo/getLastedVersion",
                    map, AppVersionBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(BaseBean<AppVersionBean> bean) {
        super.onPostExecute(bean);
        if (activity.isFinishing()) {
            return;
        }
        if (bean != null && bean.success != null && bean.success && bean.data != null) {
            listener.openVersionActivity(bean.data.appVersion, bean.data.appVersionCode, bean.data.memo,
                    bean.data.path);
        } else {
            listener.showErrorToast();
        }
    }
}
