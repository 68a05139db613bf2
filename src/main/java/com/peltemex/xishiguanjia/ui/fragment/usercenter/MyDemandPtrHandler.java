package com.peltemex.xishiguanjia.ui.fragment.usercenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新
 */
final class MyDemandPtrHandler implements in.srain.cube.views.ptr.e {
	private MyDemandFragment fragment;
	
	MyDemandPtrHandler( final MyDemandFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public final boolean a( final PtrFrameLayout ptrFrameLayout , final View contentView ) {
		return com.bumptech.glide.load.a.a_2.a( this.fragment.listView );
	}
	
	@Override
	public final void a() {
		this.fragment.page = 1;
		this.fragment.loadMessages();
	}
}
