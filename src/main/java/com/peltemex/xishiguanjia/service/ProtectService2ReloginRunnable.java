/*
 * Logs the saved user back into the chat SDK for ProtectService2. When run, it reads the stored
 * user name and password and, only if both are non-blank, initialises EMChat with that service as
 * context and starts a login reported to ProtectService2ReloginCallback; otherwise it does
 * nothing.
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
final class ProtectService2ReloginRunnable implements Runnable {

	ProtectService2ReloginRunnable(ProtectService2 service) {
		super();
		this.service = service;
	}

	/**
	 * 守护服务.
	 */
	private ProtectService2 service;

	@Override
	public final void run() {
		String userName = CommonUtils.getUserName();
		String password = CommonUtils.getUserPassword();		
		if (!StringUtils.isBlank(userName) && 
				!StringUtils.isBlank(password)) {
			
			DebugLog.debug("重新登陆EChat");
			EMChat.getInstance().init(this.service);		
			EMChatManager.getInstance().login(userName,password,new ProtectService2ReloginCallback(this));
		}
	}
}
