/*
 * Counterpart of the service1 watchdog: on creation and on memory trimming it calls onStart on its
 * watcher binder when the service1 process is not running. It starts the chat service and launches
 * the relogin thread from onTrimMemory, so that happens on each trim callback rather than at
 * creation.
 */
package com.peltemex.xishiguanjia.service;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.easemob.chat.EMChatService;
import com.peltemex.xishiguanjia.IAppService;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;

public class ProtectService2 extends BaseService {

    private IAppService binder;
    private String processName;

    public ProtectService2() {
        this.processName = this.getClass().getName();
        processName = "com.peltemex.xishiguanjia:service1";
        binder = new ProtectService2Watcher(this);
    }

    @Override
	public void onTrimMemory(int level) {
		ensureRemoteServiceAlive();
		
 	   DebugLog.debug("ProtectService2->准备重新登陆EChat");
	   if (!CommonUtils.isProcessRunning(this,EMChatService.class.getName())) {
			Intent startServiceIntent = new Intent(this,EMChatService.class);
			startService(startServiceIntent);
		}
    	new Thread(new ProtectService2ReloginRunnable(this)).start();
	}
	
	@Override
    public void onCreate() {
    	ensureRemoteServiceAlive();
    }

    private void ensureRemoteServiceAlive() {
        // A RemoteException from the watcher is only printed, and this service keeps running.
        if (!CommonUtils.isProcessRunning(this,processName)) {
            try {
                binder.onStart();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The watcher is returned as the binding, so the IAppService object must also be an
        // IBinder.
        return (IBinder) binder;
    }
}
