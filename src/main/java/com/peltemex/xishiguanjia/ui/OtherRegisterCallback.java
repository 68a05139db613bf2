package com.peltemex.xishiguanjia.ui;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Answer of the third-party registration (/xzbUser/otherRegisterV2). An account that is already
 * registered is refused there but can still log in, so any answer goes on to the login with it.
 */
final class OtherRegisterCallback extends RequestCallBack<String> {

    private RegisterChooseActivity activity;
    private String name;
    private String password;
    private int type;

    OtherRegisterCallback(RegisterChooseActivity activity, String name, String password, int type) {
        this.activity = activity;
        this.name = name;
        this.password = password;
        this.type = type;
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        activity.otherLogon(name, password, String.valueOf(type), type);
    }

    @Override
    public final void onFailure(Exception error, String msg) {
        activity.handleMessage(activity.handler.obtainMessage(13));
    }
}
