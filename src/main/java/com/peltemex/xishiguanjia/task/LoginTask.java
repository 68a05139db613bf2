/*
 * Runs the re-login on a background thread and reports on the main thread. The credentials are
 * read from CommonUtils at run time, params given to execute go unused, and loginType is always
 * sent as "2".
 */
package com.peltemex.xishiguanjia.task;

import android.app.Activity;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in again with the saved name and password (/appLogon/V2) and hands the user, or null when
 * it failed, to the listener unless the activity is finishing.
 */
public class LoginTask extends BaseAsyncTask<String, Void, UserBean> {

    public interface LoginListener {
        void onLogin(UserBean user);
    }

    private final Activity activity;
    private final LoginListener listener;

    public LoginTask(Activity activity, LoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected UserBean doInBackground(String... params) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("name", CommonUtils.getUserName());
        data.put("pwd", CommonUtils.getUserPassword());
        data.put("loginType", "2");
        try {
            BaseBean result = HttpUtils.getInstance().getDataByPost("https://api.service.example/appLogon/V2",
                    data, UserBean.class);
            if (result != null && result.success) {
                return (UserBean) result.data;
            }
        } catch (Exception e) {
            // An exception is printed and ends in null, which the listener receives just like a
            // refused login.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(UserBean user) {
        super.onPostExecute(user);
        // A finishing activity gets no callback, so the listener never acts on a closing screen; a
        // null listener is also allowed.
        if (!activity.isFinishing() && listener != null) {
            listener.onLogin(user);
        }
    }
}
