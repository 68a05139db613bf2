/*
 * Ties the first protect service to the second: when ProtectServiceStub calls onStart or onStop on
 * this watcher, it starts or stops ProtectService2 through the first service's base context.
 */
package com.peltemex.xishiguanjia.service;

import android.content.Intent;

import com.peltemex.xishiguanjia.ProtectServiceStub;

final class ProtectService1Watcher extends ProtectServiceStub {
	
	ProtectService1Watcher(ProtectService1 service)
	{
		super();
		this.service = service;
	}
	
	/**
	 * 守护服务.
	 */
	private ProtectService1 service;

	@Override
	public final void onStop() {
		Intent intent = new Intent(this.service.getBaseContext(), ProtectService2.class);
		this.service.getBaseContext().stopService(intent);
	}

	@Override
	public final void onStart() {
		Intent intent = new Intent(this.service.getBaseContext(), ProtectService2.class);
		this.service.getBaseContext().startService(intent);
	}	
	
}
