/*
 * Runs each share upload as a SendShareTask on the shared BaseAsyncTask executor and stops the
 * service once every started task has finished. Each start command marks the bean as a share and
 * passes the URL and the "lastNotificationId" extra (default -1) to the task. The task is recorded
 * as unfinished, and tasks call markFinished, which rescans the map.
 */
package com.peltemex.xishiguanjia.service;

import android.content.Intent;
import android.os.Handler;

import com.peltemex.xishiguanjia.bean.SendMessageBean;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SendShareService extends BaseService {

    private Map<SendShareTask, Boolean> finishedTasks = new HashMap<SendShareTask, Boolean>();

    Map<SendShareTask, Integer> notificationIds = new HashMap<SendShareTask, Integer>();
    Handler handler = new Handler();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        SendMessageBean bean = intent.getParcelableExtra("bean");
        String url = intent.getStringExtra("url");

        bean.isShare = "1";
        int notificationId = intent.getIntExtra("lastNotificationId", -1);

        SendShareTask task = new SendShareTask(this, url, bean, notificationId);
        task.executeOnExecutor(BaseAsyncTask.TASK_EXECUTOR, new Void[] {});

        finishedTasks.put(task, false);

        // If the process is killed, the system redelivers the last Intent, so the share is started
        // again.
        return START_REDELIVER_INTENT;
    }

    public final void markFinished(SendShareTask task) {
        finishedTasks.put(task, true);
        // stopSelf
        boolean allStop = true;
        Iterator<SendShareTask> it = finishedTasks.keySet().iterator();
        while (it.hasNext()) {
            SendShareTask t = it.next();
            boolean fin = finishedTasks.get(t);
            if (!fin) {
                allStop = false;
                break;
            }
        }
        // The service stops only when no entry is still false. With two tasks and only one
        // finished, it keeps running.
        if (allStop) {
            stopForeground(true);
            stopSelf();
        }
    }
}
