/*
 * Posted with a 3-second delay after a successful send. It cancels the success notification
 * through FileCache, then reports retryTask finished to the owning service.
 */
package com.peltemex.xishiguanjia.service;

import com.peltemex.xishiguanjia.utils.FileCache;

/**
 * 
 * 取消Handler Runnable
 * 
 */
final class DismissRunnable implements Runnable
{
    private SendTask task;

    private int notificationId;

    private SendTask retryTask;

    DismissRunnable(SendTask task, int notificationId, SendTask retryTask)
    {
        this.task = task;
        this.notificationId = notificationId;
        this.retryTask = retryTask;
    }

    @Override
    public final void run()
    {
        FileCache.cancel(notificationId);
        task.service.onTaskFinished(retryTask);
    }
};
