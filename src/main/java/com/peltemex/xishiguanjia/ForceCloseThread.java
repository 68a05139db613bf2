/*
 * Thread that CrashHandler starts on a crash. It prepares a Looper, sends the
 * com.peltemex.xishiguanjia.forceclose broadcast through the handler's context, reports the kill
 * to analytics, then loops.
 */
package com.peltemex.xishiguanjia;

import android.content.Intent;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;

final class ForceCloseThread  extends Thread {
    private CrashHandler crashHandler;

    ForceCloseThread(CrashHandler crashHandler) {
        super();
        this.crashHandler = crashHandler;
    }

    @Override
    public final void run() {
        Looper.prepare();

        Intent intent = new Intent("com.peltemex.xishiguanjia.forceclose");
        crashHandler.context.sendBroadcast(intent);
        MobclickAgent.onKillProcess(crashHandler.context);
        Looper.loop();
    }
}
