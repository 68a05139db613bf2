/*
 * Sends a share or supply/demand post in the background and keeps a status-bar notification in
 * step with it. onPreExecute shows an ongoing notification and stores its id in
 * service.notificationIds under this task. On Jelly Bean or later it also adds a close action
 * whose broadcast reaches a StopReceiver that cancels the task. sendData uploads the images, then
 * calls the business endpoint with put or post, and returns the bean only on success.
 * onPostExecute either shows a success notification and schedules its dismissal or shows a retry
 * notification; onCancelled also shows the retry notification. Both unregister the receiver.
 */
package com.peltemex.xishiguanjia.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.SendMessageBean;
import com.peltemex.xishiguanjia.event.DemandEvent;
import com.peltemex.xishiguanjia.event.ShareEvent;
import com.peltemex.xishiguanjia.event.ShareRefreshEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.http.UploadUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.ui.WriteShareActivity;
import com.peltemex.xishiguanjia.ui.WriteSupplyDemandActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.CustomToast;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * 
 * 分享/供需发送任务（异步，便于能够在通知中响应“取消”）
 * 
 */
final class SendTask extends BaseAsyncTask
{
    /**
     * Package-visible so that DismissRunnable and RetryRunnable reach onTaskFinished through the
     * task, and so that this class reaches handler and notificationIds.
     */
    final SendHttpTaskService service;
    
    private String url;

    private SendMessageBean messageBean;

    /**
     * -1 makes onPreExecute draw a fresh random id. Any other value is reused as is, so the new
     * notification replaces whatever is shown under that id.
     */
    private int notificationId;

    /**
     * Set only on Jelly Bean or later, which is why both unregister sites check it for null.
     */
    private StopReceiver stopReceiver;
    
    // 告诉通知栏的操作
    private PendingIntent stopIntent;

    private Notification notification;

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return sendData();
    }
    
    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service)
            .setTicker(service.getString(R.string.sending_update))
            .setContentTitle(service.getString(R.string.sending_update))
            .setContentText(messageBean.memo)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setSmallIcon(R.drawable.ic_notification_update);

        //-- 如果是非同一个任务
        int notId = 0;
        // Example: notificationId 42 keeps id 42, while -1 draws from 0 to Integer.MAX_VALUE - 1,
        // so a drawn id is never negative.
        if (notificationId != -1) {
            notId = notificationId;
        } else {
            notId = new Random().nextInt(Integer.MAX_VALUE);
        }

        if(CommonUtils.isJellyBeanOrLater()) {
            // 创建Receiver
            stopReceiver = new StopReceiver(this);
            // 注册Receiver
            IntentFilter filter = new IntentFilter("com.peltemex.xishiguanjia.SendHttpTaskService.stop." + notId);
            service.registerReceiver(stopReceiver, filter);
            // 创建Intent
            Intent stop = new Intent("com.peltemex.xishiguanjia.SendHttpTaskService.stop." + notId);
            // The request code is fixed at 1, but the action differs per id, so the PendingIntents
            // of concurrent tasks stay distinct.
            stopIntent = PendingIntent.getBroadcast(service, 1, stop, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(R.drawable.ic_notification_close, service.getString(R.string.xzb_close_notification), stopIntent);
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }

        // 显示
        FileCache.showNotification(notification, notId);
        // onPostExecute and showRetryNotification unbox the id read back from this map by task, so
        // the entry must exist before they run.
        service.notificationIds.put(this, notId);
    }

    /**
     * 发送数据
     * @return 成功时返回结果，否则为null
     */
    private BaseBean sendData()
    {
        BaseBean base = null;
        
        //-- 业务请求
        Map<String, String> params = new HashMap<String, String>();
        // isShare "0" adds the supply/demand fields. "1" adds the share title, plus id and userId
        // only when editing with positive values. Any other value adds neither set.
        if (messageBean.isShare.equals("0")) {
            params.put("type", messageBean.type);
            params.put("profession", messageBean.profession);
            params.put("professionCode", messageBean.professionCode);
            params.put("startDate", messageBean.startDate);
            params.put("price", messageBean.price);
            params.put("address", messageBean.address);
            params.put("locationPath", messageBean.locationPath);
            params.put("reference5", messageBean.reference5);
        } else if (messageBean.isShare.equals("1")) {
            params.put("isDeliver", "0");
            params.put("title", messageBean.title);

            // 添加的id
            if (messageBean.isEdit && messageBean.id != null && messageBean.id > 0) {
                params.put("id", String.valueOf(messageBean.id));
            }

            if (messageBean.isEdit && messageBean.userId != null && messageBean.userId > 0) {
                params.put("userId", String.valueOf(messageBean.userId));
            }
        }
        
        params.put("memo", messageBean.memo);
        
        // 坐标与可见字段
        params.put("location", messageBean.location);
        params.put("longitude", String.valueOf(messageBean.longitude));
        params.put("latitude", String.valueOf(messageBean.latitude));
        params.put("visible", messageBean.visible);
        params.put("hasBusinessCard", messageBean.hasBusinessCard);
        
        //-- 如果有图片，先上传，获取hashKey后请求业务
        try {
            //-- 先上传图片
            boolean isShare = StringUtils.equalsIgnoreCase("1", messageBean.isShare);
            // Upload category is 1 for shares and 3 otherwise; the location image below uses 1 or
            // 8.
            String hashKey = UploadUtils.uploadFile(messageBean.images, isShare ? 1 : 3, true);
            
            // A hashKey of "-1" skips the business request and returns null. A blank key only
            // omits hashKey, and the request still goes ahead.
            if (!StringUtils.equalsIgnoreCase("-1", hashKey)) {
                if (StringUtils.isNotBlank(hashKey)) {
                    params.put("hashKey", hashKey);
                }
                
                //-- 再上传定位图片
                if (StringUtils.isNotBlank(messageBean.locationPath)) {
                    File locationImage = new File(messageBean.locationPath);
                    String locationHashKey = null;
                    
                    if (locationImage != null && locationImage.exists()) {
                        locationHashKey = UploadUtils.uploadSingleImage(isShare ? 1 : 8, messageBean.locationPath, true);
                    }
                    
                    if (StringUtils.isNotBlank(locationHashKey)) {
                        params.put("locationHashKey", locationHashKey);
                    }
                }
                
                //编辑分享时采用put，否则采用post
                if (isShare && messageBean.id != null) {
                    base = HttpUtils.getInstance().getDataByPut(url + "/" + messageBean.id, params, Object.class);
                } else {
                    base = HttpUtils.getInstance().getDataByPost(url, params, Object.class);
                }
                // A response whose success is false becomes null, so callers see null for every
                // failed send.
                if (base == null || !base.success) {
                    base = null;
                }
                
                return base;
            }
        } catch (Exception e) {
            // Any exception from the uploads or the request is logged, and the send counts as
            // failed with a null result.
            Log.e("SendTask", "send failed", e);
        }
        
        return base;
    }

    public SendTask(SendHttpTaskService service, String url, SendMessageBean messageBean,
        int notificationId)
    {
        this.service = service;
        this.url = url;
        this.messageBean = messageBean;
        this.notificationId = notificationId;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        BaseBean res = (BaseBean)result;
        super.onPostExecute(res);
        if (res != null && res.success) {
            Notification notification =
                new NotificationCompat.Builder(service).setTicker(service.getString(R.string.share_success))
                    .setContentTitle(service.getString(R.string.share_success))
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_stat_notify_share).setOngoing(false)
                    .getNotification();
            
            // Unboxes the id stored in onPreExecute, so the success notification replaces the
            // ongoing one under the same id.
            int notId = service.notificationIds.get(this);
            
            // 显示
            FileCache.showNotification(notification, notId);
            // After 3 seconds the success notification is cancelled and the service is told this
            // task finished.
            service.handler.postDelayed(new DismissRunnable(this, notId, this), 3000);

            CustomToast.showToast("发送成功");

            // 发送成功，刷新
            if (messageBean.isShare.equals("1")) {
                RxBus.getDefault().post(new ShareEvent(1));
                RxBus.getDefault().post(new ShareRefreshEvent(2));
            } else {
                RxBus.getDefault().post(new DemandEvent(1));
            }
        } else {
            showRetryNotification(this);
            CustomToast.showLongToast("发送失败");
        }

        // Unregister
        if (stopReceiver != null) {
            // Runs on both success and failure; without it the service would keep one registered
            // receiver per finished task.
            service.unregisterReceiver(stopReceiver);
        }
    }

    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
        // Reached when StopReceiver cancels the task. onPostExecute does not run then, so the
        // retry notification and the unregister happen here.
        showRetryNotification(this);

        // Unregister
        if (stopReceiver != null) {
            service.unregisterReceiver(stopReceiver);
        }
    }

    /**
     * 显示发送失败的通知，可点击重新编辑或重试
     * @param task 失败的任务
     */
    @SuppressWarnings("deprecation")
    private void showRetryNotification(SendTask task)
    {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service)
            .setTicker(service.getString(R.string.share_failed))
            .setContentTitle(service.getString(R.string.share_failed_hint))
            .setContentText(messageBean.memo)
            .setOnlyAlertOnce(true)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notification_close)
            // failed notification
            .setOngoing(false);
        String title = "";
        Intent intent = null;
        // The branch chooses which editor the notification tap opens for the failed bean: the
        // share screen or the supply/demand screen.
        if (messageBean.isShare.equals("1")) {
            title = String.format(service.getString(R.string.notification_resend), "");
            intent = WriteShareActivity.createFailedShareIntent(service, messageBean);
        } else {
            title = String.format(service.getString(R.string.notification_resend), "");
            intent = WriteSupplyDemandActivity.createResendIntent(service, messageBean);
        }

        // With FLAG_UPDATE_CURRENT, an existing matching PendingIntent gets this bean's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);

        Notification notification;
        // <actions>
        if(CommonUtils.isJellyBeanOrLater()) {
            // 点击重试
            Intent sendService = new Intent(service, SendHttpTaskService.class);
            // The retry intent restarts SendHttpTaskService with the bean, the share flag, the
            // endpoint and this task's notification id under lastNotificationId.
            sendService.putExtra("bean", messageBean);
            boolean isShare =
                messageBean.isShare != null
                    && messageBean.isShare.equals(
                        "1") ? true : false;
            sendService.putExtra("isShare", isShare);
            if (isShare) {
                sendService.putExtra("url", "https://app.example/xzbShare");
            } else {
                sendService.putExtra("url", "https://app.example/xzbSupplydemand");
            }
            sendService.putExtra("lastNotificationId", (Serializable) service.notificationIds.get(task));
            // The notification id doubles as the request code, so each failed task gets its own
            // retry PendingIntent instead of updating another task's.
            PendingIntent retryIntent = PendingIntent.getService(service, service.notificationIds.get(task), sendService,
                PendingIntent.FLAG_UPDATE_CURRENT);
            // 添加一个开始重试按钮
            builder.addAction(R.drawable.ic_notification_retry, service.getString(R.string.xzb_retry),
                retryIntent);
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // </actions>
        
        // 显示
        int notId = service.notificationIds.get(task);
        FileCache.showNotification(notification, notId);
        // After 3 seconds the service is told the task finished. The retry notification is not
        // cancelled, so it stays shown for the user.
        service.handler.postDelayed(new RetryRunnable(this, task), 3000);
    }
}
