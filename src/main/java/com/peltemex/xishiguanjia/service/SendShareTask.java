/*
 * Runs one share send for SendShareService. onPreExecute picks a notification id and shows an
 * ongoing notification, doInBackground uploads the images and then posts the form, and
 * onPostExecute swaps in a finished notification and calls markFinished. The id is stored in the
 * service's notificationIds map under this task, and every update made by this task looks it up
 * there.
 */
package com.peltemex.xishiguanjia.service;

import android.app.Notification;
import android.support.v4.app.NotificationCompat;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.SendMessageBean;
import com.peltemex.xishiguanjia.event.ShareEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.http.UploadUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 分享发送任务: uploads the share's images, posts the share to the url and tells the outcome in its
 * notification; the service is told when the task is done.
 */
final class SendShareTask extends BaseAsyncTask {
    private final SendShareService service;
    private final String url;
    private final SendMessageBean bean;
    /** -1 for a new notification, else the one to reuse. */
    private final int notificationId;

    SendShareTask(SendShareService service, String url, SendMessageBean bean, int notificationId) {
        this.service = service;
        this.url = url;
        this.bean = bean;
        this.notificationId = notificationId;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // A new id comes from nextInt(Integer.MAX_VALUE), so it lies in 0 to Integer.MAX_VALUE - 1
        // and is never -1, the value that asks for a new one.
        int notId = notificationId != -1 ? notificationId : new Random().nextInt(Integer.MAX_VALUE);
        // Must come before showNotification, which reads the id back from this map.
        service.notificationIds.put(this, notId);
        showNotification(R.string.sending_update, true);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Map<String, String> values = new HashMap<String, String>();
        values.put("isDeliver", "0");
        values.put("title", bean.title);
        values.put("memo", bean.memo);
        values.put("location", bean.location);
        values.put("longitude", String.valueOf(bean.longitude));
        values.put("latitude", String.valueOf(bean.latitude));
        values.put("visible", bean.visible);
        values.put("hasBusinessCard", bean.hasBusinessCard);
        try {
            String hashKey = UploadUtils.uploadFile(bean.images, 1, true);
            // When UploadUtils returns "-1", the task ends with null: the share is not posted and
            // the failure notification shows.
            if ("-1".equals(hashKey)) {
                return null;
            }
            // When the returned key is null or empty, the form is posted without hashKey.
            if (hashKey != null && hashKey.length() > 0) {
                values.put("hashKey", hashKey);
            }
            BaseBean result = HttpUtils.getInstance().getDataByPost(url, values, Object.class);
            // Only a successful bean is passed on; null stands for every failure, exceptions
            // included.
            return result != null && result.success ? result : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result != null) {
            showNotification(R.string.share_success, false);
            RxBus.getDefault().post(new ShareEvent(1));
        } else {
            showNotification(R.string.share_failed, false);
        }
        // Runs after the final notification whatever the outcome, so the service learns about
        // failures too.
        service.markFinished(this);
    }

    private void showNotification(int titleRes, boolean ongoing) {
        // Paired with setOngoing: the sending notification can't be swiped away, and the final one
        // is cleared when tapped.
        Notification notification = new NotificationCompat.Builder(service)
                .setTicker(service.getString(titleRes))
                .setContentTitle(service.getString(titleRes))
                .setContentText(bean.memo)
                .setOnlyAlertOnce(true)
                .setAutoCancel(!ongoing)
                .setOngoing(ongoing)
                .setSmallIcon(R.drawable.ic_stat_notify_share)
                .build();
        FileCache.showNotification(notification, service.notificationIds.get(this));
    }
}
