/*
 * Shows a vertically centred toast with an icon beside the message, built from the toast_custom
 * layout. Each public method returns early when there is no application instance, and the text
 * overloads also return early when the message is empty; otherwise the method starts a new thread
 * with a task. The task prepares that thread's Looper, builds the toast with makeCustomToast, sets
 * blue_tick for showToast or yellow_alert for showLongToast, and shows it. loopWhileShown then
 * runs the Looper for 2750 ms and quits it, so the thread ends.
 */
package com.peltemex.xishiguanjia.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;

/**
 * 悬浮Toast
 */
public final class CustomToast extends Toast {
    /**
     * Private, so instances come only from makeCustomToast, which gives each one its inflated
     * view.
     */
    private CustomToast(Context context) {
        super(context);
    }

    /**
     * 显示悬浮Toast
     */
    public static void showToast(CharSequence message) {
        if (BaseApplication.getInstance() == null) {
            return;
        }
        if (TextUtils.isEmpty(message))
            return;
        // A new thread per call, because its task prepares a Looper on it and a thread can prepare
        // only once.
        new Thread(new ToastTextTask(message)).start();
    }

    /**
     * 显示悬浮Toast
     */
    public static void showToast(int stringResId) {
        if (BaseApplication.getInstance() == null) {
            return;
        }
        new Thread(new ToastResIdTask(stringResId)).start();
    }

    /**
     * 显示另一种图标的悬浮Toast
     */
    public static void showLongToast(CharSequence message) {
        if (BaseApplication.getInstance() == null) {
            return;
        }
        if (TextUtils.isEmpty(message))
            return;
        new Thread(new ToastTextAltTask(message)).start();
    }

    /**
     * 显示另一种图标的悬浮Toast
     */
    public static void showLongToast(int stringResId) {
        if (BaseApplication.getInstance() == null) {
            return;
        }
        new Thread(new ToastResIdAltTask(stringResId)).start();
    }

    /**
     * Runs the Looper of the calling worker thread, which handles the toast made on it, and ends it
     * once the toast's time is over, so the thread finishes.
     */
    static void loopWhileShown(int duration) {
        // Looper.prepare() must already have run on this thread, as each task does, or there is no
        // Looper to hand to the Handler.
        final Looper looper = Looper.myLooper();
        new Handler(looper).postDelayed(new Runnable() {
            @Override
            public void run() {
                looper.quit();
            }
        }, duration);
        // Blocks here, handling the thread's messages until the delayed quit runs; the quit is
        // posted before this call because nothing after it runs until the loop ends.
        Looper.loop();
    }

    static CustomToast makeCustomToast(Context context, CharSequence message,
            int duration) {
        CustomToast result = new CustomToast(context);

        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflate.inflate(R.layout.toast_custom, null);
        TextView tv = (TextView) layout.findViewById(R.id.message);
        tv.setText(message);
        result.setView(layout);
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        result.setDuration(duration);
        return result;
    }

    /**
     * 设置Toast的图标
     */
    final void setIconResource(int iconResId) {
        // Needs a view set by makeCustomToast whose layout holds an icon ImageView; either gap
        // throws with the same message.
        if (getView() == null) {
            throw new RuntimeException(
                    "This Toast was not created with Toast.makeText()");
        }
        ImageView tv = (ImageView) getView().findViewById(R.id.icon);
        if (tv == null) {
            throw new RuntimeException(
                    "This Toast was not created with Toast.makeText()");
        }
        tv.setImageResource(iconResId);
    }

    @Override
    public final void setText(CharSequence message) {
        if (getView() == null) {
            throw new RuntimeException(
                    "This Toast was not created with Toast.makeText()");
        }
        TextView tv = (TextView) getView().findViewById(R.id.message);
        if (tv == null) {
            throw new RuntimeException(
                    "This Toast was not created with Toast.makeText()");
        }
        tv.setText(message);
    }
}
