/*
 * Turns a received chat message into a comment notification in the background, then posts it on
 * the main thread. doInBackground reads only the first message, keeps the parsed CommentMessage in
 * a field and hands it to ShareNewCommentReceiveService.buildNotification. onPostExecute reads
 * that same field for the notification id. Whether or not a notification was built, the owning
 * service is then stopped with its startId, so each run ends the service's work for that start.
 */
package com.peltemex.xishiguanjia.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.DebugLog;

/**
 * 
 * 广场评论Notify异步类
 * 
 */
final class CommentNotifyTask extends BaseAsyncTask
{
    /**
     * 所属服务
     */
    private ShareNewCommentReceiveService service;

    private CommentMessage commentMessage = null;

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
        
        // Null means there were no messages or an attribute read failed; nothing is posted, but
        // the service is still stopped below.
        if (notification != null) {
            NotificationManager notificationManager = (NotificationManager)service.getSystemService(Context.NOTIFICATION_SERVICE);
            // The share id is the notification id, so a newer comment on the same share replaces
            // the earlier notification instead of adding another.
            notificationManager.notify(commentMessage.getShareId(), notification);
        }

        // 完成消息处理，释放service，生命周期由service管理
        service.stopSelf(service.startId);
    }

    /**
     * 根据第一条消息构建评论通知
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
            // 评论内容
            String content = null;
            // 分享的id
            int shareId = -1;
            // 可见的人的id
            int viewUserId = -1;
            // 用户id
            int userId = -1;
            // 回复人的id
            int replyUserId = -1;
            // 是否回复
            int isReply = -1;
            // 回复的评论的id
            int replyCommentId = -1;
            
            commentMessage = new CommentMessage();
            
            // 取key
            title = message.getStringAttribute("title");
            // title, content and shareId are read without defaults, and these reads can throw
            // EaseMobException, which sends control to the catch and a null result. The remaining
            // ints fall back to -1.
            content = message.getStringAttribute("content");
            shareId = message.getIntAttribute("shareId");
            viewUserId = message.getIntAttribute("viewUserId", -1);
            userId = message.getIntAttribute("userId", -1);
            replyUserId = message.getIntAttribute("replyUserId", -1);
            isReply = message.getIntAttribute("isReply", -1);
            replyCommentId = message.getIntAttribute("replyCommentId", -1);
            
            // 封装commentMessage
            commentMessage.setShareId(shareId);
            commentMessage.setTitle(title);
            commentMessage.setContent(content);
            
            // The service is passed for both of the first two parameters. The result becomes the
            // task result seen by onPostExecute.
            return ShareNewCommentReceiveService.buildNotification(service, service, commentMessage);
        } catch (EaseMobException e) {
            DebugLog.error(e.getMessage());
        }
        
        return null;
    }
    
    CommentNotifyTask(ShareNewCommentReceiveService service)
    {
        this.service = service;
    }
}
