/*
 * Handles incoming SMS broadcasts. It rebuilds each message from the raw PDUs in the intent's
 * "pdus" extra, logs the body, sender address and formatted timestamp through DebugLog, then shows
 * one long toast per broadcast.
 */
package com.peltemex.xishiguanjia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.widget.Toast;

import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.DebugLog;

/**
 * sms广播接收器
 */
public class SmsReceiver extends BroadcastReceiver {
	public SmsReceiver() {

	}

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		// Each entry in "pdus" is a byte array. A long SMS can arrive as several PDUs, giving one
		// SmsMessage per part, and each part is logged separately.
		Object messages[] = (Object[]) bundle.get("pdus");
		SmsMessage smsMessage[] = new SmsMessage[messages.length];
		for (int n = 0; n < messages.length; n++) {
			smsMessage[n] = SmsMessage.createFromPdu((byte[]) messages[n]);
		}

		// 记录短信内容
		for (SmsMessage currentMessage : smsMessage) {
			String smsBody = currentMessage.getMessageBody();
			String smsAddress = currentMessage.getOriginatingAddress();
			String smsDate = DateUtils2.formatLongDateTime(currentMessage
					.getTimestampMillis());

			DebugLog.debug(smsBody);
			DebugLog.debug(smsAddress);
			DebugLog.debug(smsDate);
		}

		// The toast is shown once per broadcast, after every part has been logged, not once per
		// message part.
		Toast.makeText(context, "判断是否拦截", Toast.LENGTH_LONG).show();
	}
}
