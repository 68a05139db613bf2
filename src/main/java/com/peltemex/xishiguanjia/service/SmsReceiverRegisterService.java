/*
 * Keeps an SMS receiver registered for as long as the service lives: starts register it at most
 * once, and destruction unregisters it.
 */
package com.peltemex.xishiguanjia.service;

import android.content.Intent;
import android.content.IntentFilter;

import com.peltemex.xishiguanjia.receiver.SmsReceiver;
import com.peltemex.xishiguanjia.utils.DebugLog;

/**
 * 服务中，注册一个动态的广播接收者，用于接收短信
 */
public class SmsReceiverRegisterService extends BaseService {

	private SmsReceiver smsReceiver;

	/**
	 * Service's default onStartCommand calls onStart, so one start runs registerSmsReceiver twice;
	 * the null check makes the second call a no-op.
	 */
	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		this.registerSmsReceiver();
	}

	/**
	 * The first start registers the SmsReceiver; later starts keep it.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		this.registerSmsReceiver();
		return super.onStartCommand(intent, flags, startId);
	}

	private void registerSmsReceiver() {
		if (smsReceiver != null) {
			return;
		}
		smsReceiver = new SmsReceiver();

		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// The highest int priority places this receiver ahead of lower-priority ones for the
		// ordered SMS broadcast.
		mIntentFilter.setPriority(Integer.MAX_VALUE);

		registerReceiver(smsReceiver, mIntentFilter);
		DebugLog.debug("已注册短信监听器");
	}

	@Override
	public void onDestroy() {
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
		super.onDestroy();
	}
}
