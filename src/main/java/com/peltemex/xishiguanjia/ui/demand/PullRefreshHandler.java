/*
 * Supplies the handler that the result screen's pull-to-refresh frame requires, so a pull gesture
 * never starts a reload of the recommendations.
 */
package com.peltemex.xishiguanjia.ui.demand;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler: onRefreshBegin does nothing and checkCanDoRefresh always returns false.
 */
final class PullRefreshHandler implements PtrHandler {
	PullRefreshHandler(DemandWriteResultActivity demandWriteResultActivity) {
	}

	@Override public final void onRefreshBegin(PtrFrameLayout frame) {
	}

	@Override public final boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View contentView, View header) {
		return false;
	}
}
