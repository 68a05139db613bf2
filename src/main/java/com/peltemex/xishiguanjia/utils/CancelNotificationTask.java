/*
 * Runnable that, when run, calls FileCache.cancel with the notification id given at construction.
 */
package com.peltemex.xishiguanjia.utils;

final class CancelNotificationTask implements Runnable {
	private int notificationId;

	CancelNotificationTask(int notificationId) {
		this.notificationId = notificationId;
	}

	@Override
	public final void run() {
		FileCache.cancel(notificationId);
	}
}
