/*
 * Pull-to-refresh UI handler that gives the adapter the fragment's current message list when the
 * refresh header resets, so rows loaded during the refresh show once the header is back; the other
 * UI callbacks do nothing.
 */
package com.peltemex.xishiguanjia.ui.fragment.usercenter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 刷新界面监听
 */
final class MyDemandFrameListener implements PtrUIHandler {
	private MyDemandFragment fragment;
	
	MyDemandFrameListener( final MyDemandFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onUIReset( final PtrFrameLayout ptrFrameLayout ) {
		this.fragment.adapter.setMessages(this.fragment.messages);
	}

	@Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
	@Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
	@Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
	@Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
