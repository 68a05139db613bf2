/*
 * Shows a plain Toast for FileCache.showToast. It is started on a new thread there and only posts
 * Toast.makeText, with the application context and the stored message and duration, to the main
 * thread's Looper, so the worker thread ends at once.
 */
package com.peltemex.xishiguanjia.utils;

import android.os.Handler;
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
        // The Toast is shown on the main thread, whose Looper keeps processing it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getInstance(), message, duration).show();
            }
        });
    }
}
