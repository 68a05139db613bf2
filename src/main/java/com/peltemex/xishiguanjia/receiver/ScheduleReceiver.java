/*
 * Logs the action of every broadcast it receives and starts HeartBeatService only for the
 * "com.peltemex.xishiguanjia.heart.beat" action. Whatever sends that broadcast on a schedule
 * therefore drives each heartbeat request.
 */
package com.peltemex.xishiguanjia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltemex.xishiguanjia.service.HeartBeatService;
import com.peltemex.xishiguanjia.utils.DebugLog;

/**
 * 定时进行操作
 */
public class ScheduleReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	   DebugLog.debug("接收器:"+intent.getAction());
	   
	 if(intent.getAction().equals("com.peltemex.xishiguanjia.heart.beat")){
		//这里去启动一个心跳请求
		context.startService(new Intent(context,HeartBeatService.class));
	 }
	}

}
