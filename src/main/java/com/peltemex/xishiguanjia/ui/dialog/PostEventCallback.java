/*
 * OkCallback that keeps the text it was given and, on ok, posts a DemandEvent built from 2 and
 * that text on the default RxBus.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import com.peltemex.xishiguanjia.event.DemandEvent;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class PostEventCallback implements OkCallback {
	private String text;

	PostEventCallback(SlidingEditDialog dialog, String text) {
		this.text = text;
	}

	@Override
	public final void ok() {
		RxBus.getDefault().post(new DemandEvent(2, text));
	}
}
