/*
 * Defines one operation for running a task; each implementation decides on which thread.
 */
package com.peltemex.xishiguanjia.rx.bus.poster;

//投递器，执行任务的协议
public interface Poster {

    void post(Runnable runnable);
}
