/*
 * Turns the reply of the third-party login into a code that goes to the screen's handleMessage: 15
 * for success, 13 for a failed or refused login, and 14 for a reply that is not JSON or a user
 * that could not be saved. Only on 15 are the name and encrypted password stored, and the main
 * screen opens after the message is handled.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of the third-party login (/otherAppLogon): a successful one keeps the account and the
 * user and opens the main screen; any other answer reports a failed login (13) or bad data (14).
 */
final class OtherLogonCallback extends RequestCallBack<String> {

    private RegisterChooseActivity activity;
    private String name;
    private String encryptedPassword;

    OtherLogonCallback(RegisterChooseActivity activity, String name, String encryptedPassword) {
        this.activity = activity;
        this.name = name;
        this.encryptedPassword = encryptedPassword;
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        // The code starts at 13, so a parsed reply without success or without a data object is a
        // failed login; for example, {"success":false} stays 13.
        int result = 13;
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            JSONObject data = json.optJSONObject("data");
            if (json.optBoolean("success") && data != null) {
                if (RegisterChooseActivity.saveUserFromJson(data)) {
                    CommonUtils.setUserName(name);
                    CommonUtils.setUserPassword(encryptedPassword);
                    result = 15;
                } else {
                    result = 14;
                }
            }
        } catch (JSONException e) {
            result = 14;
        }
        // The message is handed straight to handleMessage on this thread; it is not queued on the
        // handler.
        activity.handleMessage(activity.handler.obtainMessage(result));
        if (result == 15) {
            activity.startActivityAndFinish(new Intent(activity, MainActivity.class));
        }
    }

    /**
     * A transport failure reports 13, the same code as a refused login.
     */
    @Override
    public final void onFailure(Exception error, String msg) {
        activity.handleMessage(activity.handler.obtainMessage(13));
    }
}
