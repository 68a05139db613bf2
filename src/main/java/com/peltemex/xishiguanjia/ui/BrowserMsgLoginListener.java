package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.task.LoginTask;

/**
 * After the automatic login of the notification entry: a user loads the message, otherwise the
 * logon screen opens in place of this one.
 */
final class BrowserMsgLoginListener implements LoginTask.LoginListener {
    private final BrowserMsgActivity activity;

    BrowserMsgLoginListener(BrowserMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin(UserBean user) {
        if (user != null && SplashActivity.saveUser(user)) {
            activity.msgId = activity.getIntent().getStringExtra("msgId");
            activity.loadDetail();
        } else {
            LogonActivity.start(activity);
            activity.finish();
        }
    }
}
