/*
 * Worker-thread body for CustomToast.showToast(int). It prepares this thread's Looper, resolves
 * the string resource here rather than on the caller's thread, shows a CustomToast with the
 * blue_tick icon, and loops for 2750 ms (2000 × 1.375) before the thread ends.
 */
package com.peltemex.xishiguanjia.utils;

import android.os.Looper;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;

/**
 * 显示文本内容的Toast
 */
final class ToastResIdTask implements Runnable {
    private int resId;

    ToastResIdTask(int resId) {
        this.resId = resId;
    }

    @Override
    public final void run() {
        Looper.prepare();

        CustomToast toast = CustomToast.makeCustomToast(
                BaseApplication.getInstance(), BaseApplication.getInstance().getResources()
                        .getText(resId), (int) (2000 * 1.375f));
        toast.setIconResource(R.drawable.blue_tick);
        toast.show();

        CustomToast.loopWhileShown((int) (2000 * 1.375f));
    }
}
