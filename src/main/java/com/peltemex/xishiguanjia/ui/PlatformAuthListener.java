package com.peltemex.xishiguanjia.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * The platform's answer to showUser, which may come on any thread: an authorised account is
 * registered on the main thread, a failure is reported through the screen's message handling.
 */
final class PlatformAuthListener implements PlatformActionListener, Handler.Callback {

    private RegisterChooseActivity activity;
    private Handler handler = new Handler(Looper.getMainLooper(), this);

    PlatformAuthListener(RegisterChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        handler.obtainMessage(1, platform).sendToTarget();
    }

    @Override
    public final void onError(Platform platform, int action, Throwable error) {
        error.printStackTrace();
        handler.sendEmptyMessage(13);
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        handler.sendEmptyMessage(0);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            Platform platform = (Platform) msg.obj;
            activity.registerWithPlatform(platform, platform.getDb().getUserId());
            return true;
        }
        return activity.handleMessage(msg);
    }
}
