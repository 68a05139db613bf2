/*
 * One of two watchdog services that guard each other's process. When it is created or asked to
 * trim memory, it checks whether the service2 process is running and, if not, calls onStart on its
 * watcher binder. On creation it also starts the chat service if absent and runs a relogin thread.
 * START_STICKY asks the system to recreate it after it is killed.
 */
package com.peltemex.xishiguanjia.service;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.easemob.chat.EMChatService;
import com.peltemex.xishiguanjia.IAppService;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;

public class ProtectService1 extends BaseService {

    private IAppService binder;
    private String processName;

    public ProtectService1() {
        this.processName = this.getClass().getName();
        // The name checked is the partner's process, not this service's.
        processName = "com.peltemex.xishiguanjia:service2";
        binder = new ProtectService1Watcher(this);
    }
    
    @Override
	public void onTrimMemory(int level) {
		ensureRemoteServiceAlive();
	}

	@Override
    public void onCreate() {
    	ensureRemoteServiceAlive();
    	
 	   DebugLog.debug("ProtectService1->准备重新登陆EChat");
 	   if (!CommonUtils.isProcessRunning(this,EMChatService.class.getName())) {
 		   Intent startServiceIntent = new Intent(this,EMChatService.class);
 		   startService(startServiceIntent);
 	   }
 	   new Thread(new ProtectService1ReloginRunnable(this)).start();
    }
    
    private void ensureRemoteServiceAlive() {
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
        return (IBinder) binder;
    }
}
