/*
 * Logs the saved user back into the chat SDK on behalf of the heartbeat service. When run, it
 * reads the stored user name and password and, only if both are non-blank, initialises EMChat with
 * the service as context and starts a login whose outcome goes to HeartBeatReloginCallback; with
 * blank credentials it does nothing.
 */
package com.peltemex.xishiguanjia.service;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * 重新登陆EMChat
 */
final class HeartBeatReloginRunnable implements Runnable {

	HeartBeatReloginRunnable(HeartBeatService heartBeatService) {
		super();
		this.heartBeatService = heartBeatService;
	}

	/**
	 * 心跳服务.
	 */
	private HeartBeatService heartBeatService;

	@Override
	public final void run() {
		String userName = CommonUtils.getUserName();
		String password = CommonUtils.getUserPassword();		
		if (!StringUtils.isBlank(userName) && 
				!StringUtils.isBlank(password)) {
			
			DebugLog.debug("重新登陆EChat");
			EMChat.getInstance().init(this.heartBeatService);		
			EMChatManager.getInstance().login(userName,password,new HeartBeatReloginCallback(this));
		}
	}
}
