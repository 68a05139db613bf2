/*
 * Turns a pushed chat message into a system notification for OrderService and then stops that
 * service. The background step reads the title, content, id, type and assembleUserId attributes of
 * the first message into a NotificationData kept on the task and asks
 * OrderService.buildNotification for the Notification. The post step posts it and calls stopSelf
 * with the service's startId whether or not a notification was made.
 */
package com.peltemex.xishiguanjia.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

final class NotificationTask extends BaseAsyncTask {
	private NotificationData notificationData = null;
	
	private OrderService service = null;
	
	NotificationTask(final OrderService service) {
		super();
		this.service = service;
	}
	
	@Override
	protected final Object doInBackground(final Object[] params) {
		return buildNotification((EMMessage[]) params);
	}
	
	@Override
	protected final void onPostExecute(final Object result) {
		Notification notification = (Notification) result;		
		super.onPostExecute(notification);
		
		if (notification != null) {
			NotificationManager notificationMgr = (NotificationManager) this.service
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// A notification only exists when notificationData was filled, so it is non-null here;
			// the message id, narrowed to int, is the notification id, so a later push with the
			// same id replaces this one.
			notificationMgr.notify(this.notificationData.messageId.intValue(),
					notification);
		}
		// 停止Service.
		this.service.stopSelf(this.service.startId);
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
	
	private Notification buildNotification(final EMMessage... params) {
		Notification notification = null;
		
		EMMessage message;
		if (params != null && params.length > 0) {
			message = params[0];
		}else{
			return null;
		}
		try {
			String title = message.getStringAttribute("title");
			String content = message.getStringAttribute("content");
			Integer messageId = message.getIntAttribute("id");
			Integer type = message.getIntAttribute("type", -1);
			Integer userId = message.getIntAttribute("userId", -1);	
			Integer assembleUserId = message.getIntAttribute("assembleUserId", -1);
						
			notificationData = new NotificationData();
			notificationData.messageId = messageId.longValue();
			notificationData.type = type;
			notificationData.title = title;
			notificationData.content = content;
			notificationData.assembleUserId = assembleUserId;
		} catch (EaseMobException e) {
			e.printStackTrace();
			notificationData = null;
		}
		
		// Notificaitonに表示するデータがエラーの時,Notification为null
		if (notificationData != null) {
		
			// 取得Notification
			notification = OrderService.buildNotification(this.service, this.service, notificationData);
		}
		
		return notification;
	}

}
