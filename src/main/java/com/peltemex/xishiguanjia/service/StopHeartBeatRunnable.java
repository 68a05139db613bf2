/*
 * Shuts the heartbeat service down when run: it leaves the foreground and removes its
 * notification, then stops the service whatever its start id.
 */
package com.peltemex.xishiguanjia.service;

/**
 * 停止心跳服务
 */
final class StopHeartBeatRunnable implements Runnable {
	
	StopHeartBeatRunnable(HeartBeatService heartBeatService) {
		super();
		this.heartBeatService = heartBeatService;
	}

	/**
	 * 心跳服务.
	 */
	private HeartBeatService heartBeatService;

	@Override
	public final void run() {
		// 结束服务
		this.heartBeatService.stopForeground(true);		
		this.heartBeatService.stopSelf();
	}

}
