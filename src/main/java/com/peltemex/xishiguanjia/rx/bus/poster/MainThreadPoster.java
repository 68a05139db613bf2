/*
 * Queues each task on a Handler, so it runs later on that handler's looper thread.
 */
package com.peltemex.xishiguanjia.rx.bus.poster;

import android.os.Handler;

import com.peltemex.xishiguanjia.rx.bus.RxBus;

//通过Handler投递任务
final class MainThreadPoster implements Poster {
    private Handler handler;

    public MainThreadPoster(RxBus bus, Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void post(Runnable runnable) {
        handler.post(runnable);
    }
}
