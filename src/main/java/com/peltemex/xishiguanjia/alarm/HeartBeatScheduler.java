/*
 * Schedules HeartBeatService to be started by a repeating AlarmManager alarm that uses elapsed
 * realtime and wakes the device. getInstance creates one shared scheduler holding the context and
 * AlarmManager, and startHeartBeat then registers the alarm.
 */
package com.peltemex.xishiguanjia.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.peltemex.xishiguanjia.service.HeartBeatService;
import com.peltemex.xishiguanjia.utils.DebugLog;

public final class HeartBeatScheduler {
    private Context context;
    private AlarmManager alarmManager;
    private static HeartBeatScheduler instance;

    private HeartBeatScheduler(Context context) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public static HeartBeatScheduler getInstance(Context context) {
        if (null == instance) {
            instance = new HeartBeatScheduler(context);
        }

        return instance;
    }

    public boolean startHeartBeat() {
        final Intent intent = new Intent(this.context, HeartBeatService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields a matching PendingIntent on every call,
        // so calling startHeartBeat again replaces the alarm instead of adding one.
        PendingIntent pi = PendingIntent.getService(this.context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long firstTime = SystemClock.elapsedRealtime();
        // 300000 ms is five minutes; the first start is due immediately.
        long interval = 300000L;
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, interval, pi);
        DebugLog.debug("\u542f\u52a8\u5b9a\u65f6\u670d\u52a1");
        return true;
    }
}
