package com.peltemex.xishiguanjia.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * The platform's answer to an authorisation, which may come on any thread; it is passed to the
 * logon screen's handler.
 */
final class ShareLoginListener implements PlatformActionListener {

    private LogonActivity activity;

    ShareLoginListener(LogonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        activity.weakHandler.obtainMessage(1, platform).sendToTarget();
    }

    @Override
    public final void onError(Platform platform, int action, Throwable error) {
        error.printStackTrace();
        activity.weakHandler.obtainMessage(2).sendToTarget();
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        activity.weakHandler.obtainMessage(3).sendToTarget();
    }
}
