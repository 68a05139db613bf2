/*
 * Logs in again in the background with the saved user name and password, then routes the splash
 * screen. A failed request or unsuccessful response gives null and leads to the logon screen.
 * After saveUser succeeds, a user with no profession goes to the user-info setup screen and any
 * other user goes to the main screen. Nothing is started when the splash activity is already
 * finishing.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

final class LoginTask2 extends BaseAsyncTask {

    private SplashActivity activity;

    private LoginTask2(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    protected final Object doInBackground(Object... args) {
        return requestLogin();
    }

    @Override
    protected final void onPostExecute(Object arg0) {
        UserBean user = (UserBean) arg0;
        DebugLog.error("OperationTask End");
        super.onPostExecute(user);

        // A closing splash activity starts no new screen, so a late result after the user left is
        // dropped.
        if (!activity.isFinishing()) {
            if (user != null) {
                // Even with a user returned, a false result from saveUser routes to the logon
                // screen.
                boolean loginSuccess = SplashActivity.saveUser(user);
                if (loginSuccess) {
                    UserBean user2 = BaseApplication.getInstance().getCurrentUser();
                    // The profession is read from the application's current user, not from the
                    // response object.
                    String profession = user2.getProfession();
                    // An empty or null profession counts as missing, and so does the literal text
                    // "null" in any letter case.
                    if (TextUtils.isEmpty(profession) || "null".equalsIgnoreCase(profession)) {
                        Intent intent = new Intent(activity, InitUserInfoActivity.class);
                        activity.startAndFinish(intent);
                    } else {
                        Intent intent = new Intent(activity, MainActivity.class);
                        // CLEAR_TOP closes any activities above an existing MainActivity in the
                        // task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startAndFinish(intent);
                    }
                } else {
                    Intent intent = new Intent(activity, LogonActivity.class);
                    activity.startAndFinish(intent);
                }
                // Only this branch hides the progress wheel. The null-user branch below starts
                // logon without touching it.
                if (activity.progressWheel != null) {
                    activity.progressWheel.setVisibility(View.GONE);
                }
                MobclickAgent.updateOnlineConfig(BaseApplication.getInstance());
            } else {
                Intent intent = new Intent(activity, LogonActivity.class);
                activity.startAndFinish(intent);
            }
        }

    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private static UserBean requestLogin() {
        DebugLog.error("OperationTask Start");
        UserBean user2 = null;
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", CommonUtils.getUserName());
        params.put("pwd", CommonUtils.getUserPassword());
        params.put("loginType", "2");

        try {
            BaseBean result = HttpUtils.getInstance().getDataByPost("https://api.service.example/appLogon/V2",
                    params, UserBean.class);
            // The data is cast to UserBean only on a successful response. Any exception is printed
            // and leaves the result null.
            if (result != null && result.success) {
                user2 = (UserBean) result.data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return user2;
    }

    /**
     * Package-visible way to reach the private constructor. The byte argument is ignored.
     */
    LoginTask2(SplashActivity splashActivity, byte dummy) {
        this(splashActivity);
    }

}
