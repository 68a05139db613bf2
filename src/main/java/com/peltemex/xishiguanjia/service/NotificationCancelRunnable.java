/*
 * Delayed step after a comment has been sent: it first removes the notice with the given id
 * through FileCache, then tells the send task's service that resultTask has finished.
 */
package com.peltemex.xishiguanjia.service;

import com.peltemex.xishiguanjia.utils.FileCache;

final class NotificationCancelRunnable implements Runnable {

	/**
	 * 发送通知id
	 */
	private int notificationId;
	
	/**
	 * 评论的异步任务
	 */
	private SendCommentTask task;
	private SendCommentTask resultTask;
	
	NotificationCancelRunnable(SendCommentTask task, 
			int notificationId,  SendCommentTask resultTask) {
		super();
		this.task = task;
		this.notificationId = notificationId;
		this.resultTask = resultTask;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		FileCache.cancel(this.notificationId);
		
		this.task.service.onTaskFinished(resultTask);
	}

}
