/*
 * Turns a connectivity change into a NetworkState snapshot and posts it as a NetworkStateEvent on
 * the default RxBus; IntentService runs onHandleIntent on a worker thread, one intent at a time.
 */
package com.peltemex.xishiguanjia.service;

import android.app.IntentService;
import android.content.Intent;

import com.peltemex.xishiguanjia.event.NetworkState;
import com.peltemex.xishiguanjia.event.NetworkStateEvent;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.NetworkUtils;

public class NetWorkStateChangeService extends IntentService {

	/**
	 * The system instantiates the service through this no-argument constructor.
	 */
	public NetWorkStateChangeService() {
		super("NetWorkStateChangeService");
	}

	public NetWorkStateChangeService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		DebugLog.debug("网络状态发生变化,开始处理");
		NetworkState ns=new NetworkState();
        if (!NetworkUtils.isConnected()) {//无连接
        	ns.setConnected(false);
        	ns.setAvailable(false);
        	ns.setSubType(0);
        	ns.setType(0);
        } else {//有连接
        	ns.setConnected(true);
        	int ct=NetworkUtils.getNetworkType();
        	// Wi-Fi gets subtype typeOther, while mobile keeps the raw value from getNetworkType
        	// as its subtype.
        	if (ct == NetworkUtils.typeWifi) {//WIFI
        		ns.setType(NetworkUtils.typeWifi);
        		ns.setSubType(NetworkUtils.typeOther);
        	} else {//MOBILE
        		ns.setType(NetworkUtils.typeMobile);
        		ns.setSubType(ct);
        	}
        	
        	// Being connected does not imply available: only statusConnected marks the network
        	// usable.
        	if (NetworkUtils.getNetworkStatus()==NetworkUtils.statusConnected) {
        		ns.setAvailable(true);
        	} else {
        		ns.setAvailable(false);
        	}
        }
		NetworkStateEvent event=new NetworkStateEvent(ns);
		
		RxBus.getDefault().post(event);
 
	}

}
