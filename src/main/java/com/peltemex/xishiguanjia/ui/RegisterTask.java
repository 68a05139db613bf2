package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.Map;

/**
 * Registers a third-party account (POST /xzbUser/otherRegisterV2), then logs in with it. An
 * account that is already registered is refused here but still logs in, so any answer moves on
 * to the login, whose result decides.
 */
final class RegisterTask extends BaseAsyncTask {

    private LogonActivity activity;
    private Map<String, String> param;

    RegisterTask(LogonActivity activity, Map<String, String> param) {
        this.activity = activity;
        this.param = param;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        try {
            return HttpUtils.getInstance().getDataByPost("https://app.service.example/xzbUser/otherRegisterV2",
                    param, Object.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        BaseBean bean = (BaseBean) result;
        super.onPostExecute(bean);
        if (activity.isFinishing()) {
            return;
        }
        if (bean == null) {
            CommonUtils.dismissLoading();
            FileCache.showShortToast(activity, R.string.txt_network_unavailable_hint);
            return;
        }
        activity.loginPlain(param.get("name"), param.get("password"), param.get("type"));
    }
}
