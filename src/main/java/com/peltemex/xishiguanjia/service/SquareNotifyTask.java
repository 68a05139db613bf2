/*
 * Builds a status-bar notification for a square push from the first chat message in the
 * background, then posts it on the main thread under the message's id. buildNotification reads id,
 * title, content and type with defaults and fills a NotificationSquareMessage, which is kept in a
 * field for onPostExecute. It delegates building the notification to
 * SquarePushReceiveService.buildNotification. The service is stopped with its startId after every
 * run, whether or not anything was shown.
 */
package com.peltemex.xishiguanjia.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.easemob.chat.EMMessage;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.NotificationSquareMessage;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

/**
 * 
 * 广场消息Notify异步类
 * 
 * 发布在广场的推送，仅在状态栏上显示
 * 
 */
final class SquareNotifyTask extends BaseAsyncTask
{
    /**
     * 所属服务
     */
    private SquarePushReceiveService service;

    private NotificationSquareMessage squareMessage = null;

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return buildNotification((EMMessage[])params);
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        Notification notification =
            (Notification)result;
        super.onPostExecute(notification);
        
        if (notification != null) {
            NotificationManager notificationManager = (NotificationManager)service.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // intValue keeps the low 32 bits of the long id. A push without an id posts under
                // -1, so such pushes replace one another.
                notificationManager.notify(squareMessage.getId().intValue(), notification);
            }
        }

        // 完成消息处理，释放service，生命周期由service管理
        service.stopSelf(service.startId);
    }

    /**
     * 根据第一条消息构建广场通知
     */
    private Notification buildNotification(EMMessage... messages)
    {
        if (messages == null || messages.length <= 0) {
            return null;
        }
        
        try {
            // 取出第一个message
            EMMessage message = messages[0];

            //-- 得到title
            String title = null;
            String shareId = null;
            String content = null;
            String type = null;
            
            squareMessage = new NotificationSquareMessage();
            
            // 取key
            shareId = message.getStringAttribute("id", "-1");
            // Missing title or content fall back to the xzb_loading string rather than null.
            title = message.getStringAttribute("title", service.getString(R.string.xzb_loading));
            content = message.getStringAttribute("content", service.getString(R.string.xzb_loading));
            type = message.getStringAttribute("type", "1");
            
            // 封装
            squareMessage.setId(TextUtils.isEmpty(shareId) ? -1 : Long.valueOf(shareId));
            squareMessage.setTitle(title);
            squareMessage.setContent(content);
            // A missing type defaults to "1", giving 1; a non-numeric type throws and no
            // notification is shown.
            squareMessage.setType(type == null ? 1 : Long.valueOf(type));
            
            return SquarePushReceiveService.buildNotification(service, service, squareMessage);
        } catch (Exception e) {
            // The broad catch covers both EaseMob attribute errors and number parsing failures.
            e.printStackTrace();
        }
        
        return null;
    }

    SquareNotifyTask(SquarePushReceiveService service)
    {
        this.service = service;
    }
}
