/*
 * Runs posted tasks on a cached thread pool. Its static factories create the three posters:
 * immediate, main-looper handler and background.
 */
package com.peltemex.xishiguanjia.rx.bus.poster;

import android.os.Handler;
import android.os.Looper;

import com.peltemex.xishiguanjia.rx.bus.RxBus;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

//投递器，使用Executor运行任务
public class BackgroundPoster implements Poster {

    private Executor executor;

    public BackgroundPoster(RxBus bus) {
        // Each instance owns its own pool, so separate BackgroundPosters never share threads.
        executor = Executors.newCachedThreadPool();
    }

    @Override
    public final void post(Runnable runnable) {
        executor.execute(runnable);
    }

    public static Poster createImmediate(RxBus bus) {
        return new ImmediatePoster(bus);
    }

    public static Poster createMainThread(RxBus bus) {
        // The handler is bound to the main looper, so its tasks run on the UI thread.
        return new MainThreadPoster(bus, new Handler(Looper.getMainLooper()));
    }

    public static Poster createBackground(RxBus bus) {
        return new BackgroundPoster(bus);
    }
}
