package com.peltemex.xishiguanjia.ui.demand;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler: a() does nothing and the two-argument a always returns false.
 */
final class PullRefreshHandler implements PtrHandler {
	PullRefreshHandler(DemandWriteResultActivity demandWriteResultActivity) {
	}

	@Override public final void a() {
	}

	@Override public final boolean a(PtrFrameLayout ptrFrameLayout, View contentView) {
		return false;
	}
}
