/*
 * Pull-down handler for the demand list: a refresh is allowed only when the list can be pulled
 * down, and starting one resets page to 1 before loading.
 */
package com.peltemex.xishiguanjia.ui.fragment.usercenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新
 */
final class MyDemandPtrHandler implements PtrHandler {
	private MyDemandFragment fragment;
	
	MyDemandPtrHandler( final MyDemandFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public final boolean checkCanDoRefresh(final PtrFrameLayout ptrFrameLayout, final View contentView, final View header ) {
		// Checks the fragment's listView instead of the contentView passed in.
		return PtrDefaultHandler.checkContentCanBePulledDown( ptrFrameLayout, this.fragment.listView, header );
	}
	
	@Override
	public final void onRefreshBegin(PtrFrameLayout frame) {
		this.fragment.page = 1;
		this.fragment.loadMessages();
	}
}
