/*
 * Receives the result of the chat re-login started by HeartBeatReloginRunnable. Success posts
 * ContactEvent code 7 on RxBus so listeners can react to the restored connection; failure and
 * progress are only logged, and the error code is not acted on.
 */
package com.peltemex.xishiguanjia.service;

import com.easemob.EMCallBack;
import com.peltemex.xishiguanjia.event.ContactEvent;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class HeartBeatReloginCallback implements EMCallBack {

	HeartBeatReloginCallback(
			HeartBeatReloginRunnable heartBeatReloginRunnable) {
		super();
	}

	@Override
	public final void onSuccess() {
		DebugLog.debug("重新登录成功");		
		
		//重连成功后可发送重连成功的事件		
		RxBus.getDefault().post(new ContactEvent(7));
	}

	@Override
	public final void onError(final int code, final String message) {
		DebugLog.debug("重新登录失败");
	}

	@Override
	public final void onProgress(final int progress, final String status) {
		DebugLog.debug("登录中:" + progress + "  " + status);
	}

}
