/*
 * Worker-thread body for CustomToast.showToast(CharSequence). It prepares a Looper, shows the
 * message in a CustomToast with the blue_tick icon, and runs the Looper for 2750 ms (2000 × 1.375)
 * so the toast is handled before the thread ends.
 */
package com.peltemex.xishiguanjia.utils;

import android.os.Looper;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;

/**
 * 显示文字的消息提示
 */
final class ToastTextTask implements Runnable {
    private CharSequence message;

    ToastTextTask(CharSequence message) {
        this.message = message;
    }

    @Override
    public final void run() {
        Looper.prepare();

        CustomToast toast = CustomToast.makeCustomToast(
                BaseApplication.getInstance(), message, (int) (2000 * 1.375f));
        toast.setIconResource(R.drawable.blue_tick);
        toast.show();

        CustomToast.loopWhileShown((int) (2000 * 1.375f));
    }
}
