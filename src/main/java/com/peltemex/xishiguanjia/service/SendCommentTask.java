/*
 * Sends one comment on a share over HTTP for SendCommentService and keeps a status-bar notice in
 * step with it. onPreExecute shows an ongoing sending notice, picks its id and records it in the
 * service's notificationIds map under this task; on Jelly Bean or later it also registers a
 * CancelCommentReceiver and adds a stop action. The background step posts the comment; the post
 * step swaps the notice for a success or failure one and, 3 seconds later, reports the task to the
 * service's onTaskFinished. A cancelled send drops its notice and reports at once instead.
 */
package com.peltemex.xishiguanjia.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.NotificationCompat;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.CommentBean;
import com.peltemex.xishiguanjia.bean.ShareCommentBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.ui.BrowserShareActivityV2;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * 发送评论的异步任务.
 *
 */
final class SendCommentTask extends BaseAsyncTask {

	@Override
	protected final Object doInBackground(final Object[] params) {
		return sendComment();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		Boolean b = (Boolean) result;
		super.onPostExecute(b);
		//创建成功
		if(b)
		{
			
            final Notification notification = new NotificationCompat.Builder(this.service)
            //设定状态栏的标题
            .setTicker(this.service.getString(R.string.comment_completed))
            //设置通知栏的标题内容
            .setContentTitle(this.service.getString(R.string.comment_completed))
            .setOnlyAlertOnce(true)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.statusbar_success)
            .setOngoing(false)               
            .getNotification();
            
            // The id recorded in onPreExecute is reused, so the success notice replaces the
            // sending notice instead of adding a second one.
            final int notificationId = this.service.notificationIds.get(this);
            FileCache.showNotification(notification, notificationId);
            
            //3秒后删除通知
            this.service.handler.postDelayed(
            		new NotificationCancelRunnable(this, notificationId, this), 3000);
            
           // Subscribers learn of the new comment at once, before the delayed cleanup removes the
           // notice.
           RxBus.getDefault().post(new ShareCommentBean());
		}
		else
		{
			// The failure notice shows the comment's own memo and is not removed by the delayed
			// step that follows.
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.service)
            //设定状态栏的标题
            .setTicker(this.service.getString(R.string.send_message_fail))
            //设置通知栏的标题内容
            .setContentTitle(this.service.getString(R.string.comment_failed))
            .setContentText(this.comment.getMemo())
            .setOnlyAlertOnce(true)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.statusbar_error)
            .setOngoing(false);
			
			//点击状态栏通知 打开失败界面
			Intent intent2 = BrowserShareActivityV2.createCommentFailedIntent(SendCommentTask.this.service, 
					SendCommentTask.this.service.bean);
			// Tapping the notice opens the comment-failed screen for the service's bean; with
			// request code 0 and FLAG_UPDATE_CURRENT, a newer failure updates the extras of the
			// same pending intent.
			PendingIntent sucessIntent = PendingIntent.getActivity(SendCommentTask.this.service, 
					0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
			notificationBuilder.setContentIntent(sucessIntent);
			
            
			Notification notification = null;
            // Action buttons are only added on Jelly Bean or later; older versions get the plain
            // notice from getNotification.
            if(CommonUtils.isJellyBeanOrLater())
            {
				/**
				 * 重新发送评论. 重新运行Service
				 */
				Intent inten1 = new Intent(SendCommentTask.this.service, SendCommentService.class);
				inten1.putExtra("bean", SendCommentTask.this.service.bean);
				inten1.putExtra("url", "https://app.example/commentShare");
				// The notice id goes along as lastNotificationId; a task created with an id other
				// than -1 keeps it in onPreExecute instead of picking a random one.
				inten1.putExtra("lastNotificationId", 
						SendCommentTask.this.service.notificationIds.get(SendCommentTask.this));
				
				// Using the notice id as request code gives each failed send its own resend
				// pending intent, so one failure does not overwrite another's extras.
				PendingIntent resendPendingIntent = PendingIntent.getService(SendCommentTask.this.service,
						SendCommentTask.this.service.notificationIds.get(SendCommentTask.this),
						inten1, PendingIntent.FLAG_UPDATE_CURRENT);
				notificationBuilder.addAction(R.drawable.ic_input_add, SendCommentTask.this.service.getString(R.string.resend), resendPendingIntent);
                notification = notificationBuilder.build();
            }
            else
            {    	  
            	notification = notificationBuilder.getNotification();
            }
            
            FileCache.showNotification(notification, 
            		this.service.notificationIds.get(this));
            
            //3秒后结束任务
            this.service.handler.postDelayed(
            		new SendCommentFinishRunnable(this, this), 3000);		
		}
	}
	
	/**
	 * 业务Service
	 */
	final SendCommentService service;

	/**
	 * 评论地址
	 */
	private String url;
	
	/**
	 * 评论内容
	 */
	private CommentBean comment;
	
	/**
	 * 通知ID
	 */
	private int notificationId;
	
	/**
	 * 停止发送通知
	 */
	private PendingIntent stopIntent;
	
    /** 通知栏对象. */
    private Notification notification;
    
	public SendCommentTask(SendCommentService service, 
			String url,
			CommentBean comment,
			int notificationId) {
		super();
		this.service = service;
		
		this.url = url;
		this.comment = comment;
		this.notificationId = notificationId;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.service)
                //设定状态栏的标题
                .setTicker(this.service.getString(R.string.sending_comment))
                //设置通知栏的标题内容
                .setContentTitle(this.service.getString(R.string.sending_comment))
                .setContentText(this.service.bean.getMemo())
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setSmallIcon(R.drawable.statusbar_send);
        
        // An id other than -1 given at construction is kept; -1 means a random id from 0 up to,
        // but not including, Integer.MAX_VALUE.
        int notificationId = -1;
        if (this.notificationId != -1) {
        	notificationId = this.notificationId;
        } else {
            Random rg = new Random ();
            notificationId = rg.nextInt (Integer.MAX_VALUE);
        }
		
		if (CommonUtils.isJellyBeanOrLater()) {
			this.service.receiver = new CancelCommentReceiver(this);
			// The stop action string ends in the notice id, so with id 42 it ends in 'stop.42' and
			// only the receiver registered for this send reacts.
			IntentFilter fliter = new IntentFilter("com.peltemex.xishiguanjia.SendCommentService.stop."
					+ String.valueOf(notificationId));
			this.service.registerReceiver(this.service.receiver, fliter);
			
			Intent receiverIntent = new Intent("com.peltemex.xishiguanjia.SendCommentService.stop."
					+ String.valueOf(notificationId));
			// Request code 1 is fixed, but the action string differs per id, so the stop intents
			// of different sends stay distinct.
			this.stopIntent = PendingIntent.getBroadcast(this.service, 1, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notificationBuilder.addAction(R.drawable.statusbar_error,
                    this.service.getString(R.string.comment_stop), stopIntent);
            notification = notificationBuilder.build();
		} else {
			notification = notificationBuilder.getNotification();
		}
		
		FileCache.showNotification(notification, notificationId);
        // The post step and onCancelled both read the id back from this map by task, so this entry
        // has to be in place before either runs.
        this.service.notificationIds.put(this, notificationId);
	}
	
	/**
	 * A send stopped from its notification never reaches onPostExecute: its notice goes and the
	 * service is told that it has ended.
	 */
	@Override
	protected final void onCancelled() {
		super.onCancelled();
		FileCache.cancel(this.service.notificationIds.get(this));
		this.service.onTaskFinished(this);
	}

	/**
	 * Builds the form fields and posts them to url; the result is true only when a non-null
	 * response reports success, and any exception becomes false.
	 */
	private Boolean sendComment() {
		/**
		 * 提交传递的参数
		 */
		Map<String, String> params = new HashMap<String, String>();	
		params.put("shareId", StringUtils.obj2String(
				this.comment.getShareId()));			
		// 评论内容
		params.put("memo", this.comment.getMemo());      
		// 是否是分享评论
		params.put("isShareComment", "true");		
		// 是否为回复
		if (this.comment.getReplyUserId() != null
				&& this.comment.getReplyUserId() > 0) {
			// A reply is marked by a replyUserId above 0, which also adds replyCommentId and
			// replyUserId; with replyUserId null or 0, isReply is '0' and neither field is sent.
			params.put("isReply", "1");
			
			// 被评论／回复的用户回复Id
			params.put("replyCommentId", StringUtils.obj2String(
					this.comment.getReplyCommentId()));
			
			// 被评论／回复的用户Id	
			params.put("replyUserId", StringUtils.obj2String(
					this.comment.getReplyUserId()));
		} else {
			params.put("isReply", "0");
		}
		
		// 评论人
		params.put("viewUserId", StringUtils.obj2String(
				BaseApplication.getInstance()
				.getCurrentUser().getId()));
		
        try {

    		/**
    		 * 发送HTTP请求
    		 */
    		BaseBean http = HttpUtils.getInstance().getDataByPost(
    				this.url, params, Object.class);   			
  			
    		if ((http != null) && http.success) {
    			return Boolean.TRUE;
    		} else {
    			return Boolean.FALSE;
    		}

        } catch (Exception e) {
        	return Boolean.FALSE;
        }		
	}
}
