/*
 * Mirror of ProtectService1Watcher: when ProtectServiceStub calls onStart or onStop on this
 * watcher, it starts or stops ProtectService1 through the second service's base context.
 */
package com.peltemex.xishiguanjia.service;

import android.content.Intent;

import com.peltemex.xishiguanjia.ProtectServiceStub;

final class ProtectService2Watcher extends ProtectServiceStub {
	
	ProtectService2Watcher(ProtectService2 service)
	{
		super();
		this.service = service;
	}
	
	/**
	 * 服务.
	 */
	private ProtectService2 service;

	@Override
	public final void onStop() {
		Intent intent = new Intent(this.service.getBaseContext(), ProtectService1.class);
		this.service.getBaseContext().stopService(intent);
	}

	@Override
	public final void onStart() {
		Intent intent = new Intent(this.service.getBaseContext(), ProtectService1.class);
		this.service.getBaseContext().startService(intent);
	}

}
