/*
 * Accepts broadcasts and ignores them: onReceive leaves both the context and the intent untouched.
 */
package com.peltemex.xishiguanjia.push.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 此处我们不需要处理，除非你想做一些其他的事情。
 */
public class GetuiReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
	}

}
