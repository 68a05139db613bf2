/*
 * Base started service whose onBind returns null, refusing binding unless a subclass overrides it.
 */
package com.peltemex.xishiguanjia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BaseService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
