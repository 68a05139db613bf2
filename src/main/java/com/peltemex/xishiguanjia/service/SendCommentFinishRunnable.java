/*
 * Delayed end of a failed comment send: tells the sending task's service that resultTask has
 * finished, without removing the failure notice.
 */
package com.peltemex.xishiguanjia.service;

final class SendCommentFinishRunnable implements Runnable {

	/**
	 * 评论的异步任务
	 */
	private SendCommentTask sendTask;
	private SendCommentTask resultTask;
	
	SendCommentFinishRunnable(SendCommentTask sendTask, SendCommentTask resultTask) {
		super();
		this.sendTask = sendTask;
		this.resultTask = resultTask;
	}

	@Override
	public void run() {
		this.sendTask.service.onTaskFinished(resultTask);
	}

}
