package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.utils.CommonUtils;

import java.util.Map;

/**
 * Registers the third-party account with the data the platform returned; run on the UI thread.
 */
final class RegisterRunnable implements Runnable {

    private LogonActivity activity;
    private Map<String, String> param;

    RegisterRunnable(LogonActivity activity, Map<String, String> param) {
        this.activity = activity;
        this.param = param;
    }

    @Override
    public final void run() {
        if (CommonUtils.isNullOrCancelled(activity.loadingTask)) {
            activity.loadingTask = new RegisterTask(activity, param);
            activity.loadingTask.execute();
        }
    }
}
