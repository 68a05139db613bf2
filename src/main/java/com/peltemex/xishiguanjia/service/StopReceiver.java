/*
 * Registered by SendTask for its notification's close action. On a broadcast it cancels the task
 * with interruption allowed, which leads SendTask.onCancelled to show the retry notification.
 */
package com.peltemex.xishiguanjia.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 动态广播，收到广播取消task，便于响应通知栏
 * 
 */
final class StopReceiver extends BroadcastReceiver
{
    private SendTask task;

    StopReceiver(SendTask task)
    {
        this.task = task;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        task.cancel(true);
    }
}
