/*
 * Worker-thread body for CustomToast.showLongToast(CharSequence), which has already rejected an
 * empty message. It prepares a Looper, shows a CustomToast with the yellow_alert icon, and runs
 * the Looper for 2750 ms through loopWhileShown.
 */
package com.peltemex.xishiguanjia.utils;

import android.os.Looper;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;

/**
 * 显示文字的消息提示
 */
final class ToastTextAltTask implements Runnable {
    private CharSequence message;

    ToastTextAltTask(CharSequence message) {
        this.message = message;
    }

    @Override
    public final void run() {
        Looper.prepare();

        CustomToast toast = CustomToast.makeCustomToast(
                BaseApplication.getInstance(), message, (int) (2000 * 1.375f));
        toast.setIconResource(R.drawable.yellow_alert);
        toast.show();
        
        CustomToast.loopWhileShown((int) (2000 * 1.375f));
    }
}
