package com.peltemex.xishiguanjia.utils;

import android.os.Looper;
import android.widget.Toast;

import com.peltemex.xishiguanjia.BaseApplication;

/**
 * 简单显示文字的Toast
 */
final class SimpleToastTask implements Runnable {
    private String message;
    private int    duration;

    SimpleToastTask(String message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    @Override
    public final void run() {
        // A Looper must be prepared before Toast.makeText on this thread; loop keeps it processing
        // the Toast.
        Looper.prepare();
        Toast.makeText(BaseApplication.getInstance(), message, duration).show();
        Looper.loop();
    }
}
