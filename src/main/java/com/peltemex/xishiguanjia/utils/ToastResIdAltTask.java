/*
 * Worker-thread body for CustomToast.showLongToast(int). It prepares this thread's Looper, loads
 * the resource text, shows a CustomToast with the yellow_alert icon, then keeps the Looper running
 * for 2750 ms (2000 × 1.375) through loopWhileShown.
 */
package com.peltemex.xishiguanjia.utils;

import android.os.Looper;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;

/**
 * 显示文本内容的Toast
 */
final class ToastResIdAltTask implements Runnable {
    private int resId;

    ToastResIdAltTask(int resId) {
        this.resId = resId;
    }

    @Override
    public final void run() {
        Looper.prepare();
        
        CustomToast toast = CustomToast.makeCustomToast(
                BaseApplication.getInstance(), BaseApplication.getInstance().getResources()
                        .getText(resId), (int) (2000 * 1.375f));
        toast.setIconResource(R.drawable.yellow_alert);
        toast.show();
        
        CustomToast.loopWhileShown((int) (2000 * 1.375f));
    }
}
