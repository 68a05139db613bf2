/*
 * Posted with a delay after a failed or cancelled send. It reports retryTask finished while the
 * retry notification stays visible.
 */
package com.peltemex.xishiguanjia.service;

/**
 * 
 * 重试Handler Runnable
 * 
 */
final class RetryRunnable implements Runnable
{
    private SendTask task;

    private SendTask retryTask;

    RetryRunnable(SendTask task, SendTask retryTask)
    {
        this.task = task;
        this.retryTask = retryTask;
    }

    @Override
    public final void run()
    {
        task.service.onTaskFinished(retryTask);
    }
};
