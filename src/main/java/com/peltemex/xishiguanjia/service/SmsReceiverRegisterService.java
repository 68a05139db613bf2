package com.peltemex.xishiguanjia.service;

import android.content.Intent;
import android.content.IntentFilter;

import com.peltemex.xishiguanjia.receiver.SmsReceiver;
import com.peltemex.xishiguanjia.utils.DebugLog;

/**
 * 服务中，注册一个动态的广播接收者，用于接收短信
 */
public class SmsReceiverRegisterService extends BaseService {

	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		this.registerSmsReceiver();
	}

	/**
	 * Each start builds and registers a new SmsReceiver instance.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		this.registerSmsReceiver();
		return super.onStartCommand(intent, flags, startId);
	}

	private void registerSmsReceiver() {
		SmsReceiver smsReceiver = new SmsReceiver();

		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// SMS_RECEIVED is an ordered broadcast; the highest priority puts this receiver as early
		// in the order as allowed.
		mIntentFilter.setPriority(Integer.MAX_VALUE);

		registerReceiver(smsReceiver, mIntentFilter);
		DebugLog.debug("已注册短信监听器");
	}
}
