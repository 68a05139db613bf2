package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.event.CardStatusEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Logs in with the parameters LogonActivity.login built (POST /appLogon/V2, or /otherAppLogon/V2
 * for a third-party type). On success the name and password are kept for the next start, and the
 * user goes on to complete the profile, back to the screen that asked for the login, or to main.
 * On failure the server's message shows and the screen stays.
 */
final class LoginTask extends BaseAsyncTask {

    private LogonActivity activity;
    private String account;
    private String password;

    LoginTask(LogonActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        Map<String, String> param = (Map<String, String>) params[0];
        account = param.get("name");
        password = param.get("pwd");
        String url = TextUtils.isEmpty(param.get("type")) ? "https://app.service.example/appLogon/V2"
                : "https://app.service.example/otherAppLogon/V2";
        try {
            return HttpUtils.getInstance().getDataByPost(url, param, UserBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        BaseBean bean = (BaseBean) result;
        super.onPostExecute(bean);
        CommonUtils.dismissLoading();
        if (activity.isFinishing()) {
            return;
        }
        if (bean == null) {
            FileCache.showShortToast(activity, R.string.txt_network_unavailable_hint);
            return;
        }
        if (!bean.success) {
            FileCache.showShortToast(activity, TextUtils.isEmpty(bean.msg)
                    ? activity.getString(R.string.info_logon_fail) : bean.msg);
            FileCache.shakeView(activity.passwordEdit);
            return;
        }
        CommonUtils.setUserName(account);
        CommonUtils.setUserPassword(password);
        if (!LogonActivity.saveLoginUser((UserBean) bean.data)) {
            FileCache.showShortToast(activity, R.string.txt_login_activity_task_failed_hint);
            return;
        }
        MobclickAgent.updateOnlineConfig(BaseApplication.getInstance());
        // The screens already open (the self centre) load the new user's card.
        RxBus.getDefault().post(new CardStatusEvent(0));
        String profession = BaseApplication.getInstance().getCurrentUser().getProfession();
        if (TextUtils.isEmpty(profession) || "null".equalsIgnoreCase(profession)) {
            activity.startActivityAndFinish(new Intent(activity, InitUserInfoActivity.class));
        } else if (activity.getIntent().getBooleanExtra("requestLogon", false)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finishActivity();
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityAndFinish(intent);
        }
    }
}
