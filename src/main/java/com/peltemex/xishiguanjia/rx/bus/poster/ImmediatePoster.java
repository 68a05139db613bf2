/*
 * Runs each task at once on the thread that posts it.
 */
package com.peltemex.xishiguanjia.rx.bus.poster;

import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class ImmediatePoster implements Poster {
    public ImmediatePoster(RxBus bus) {
    }

    //直接运行任务
    @Override
    public final void post(Runnable runnable) {
        runnable.run();
    }
}
