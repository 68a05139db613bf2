package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh for the share list. A refresh always restarts from page 1.
 */
final class SharePtrHandler implements PtrHandler{
	private ShareV2Fragment fragment;
	SharePtrHandler(ShareV2Fragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
	}

	@Override
	public final void onRefreshBegin(PtrFrameLayout frame) {
		fragment.setPage(1);
		fragment.loadShares();
	}



}
