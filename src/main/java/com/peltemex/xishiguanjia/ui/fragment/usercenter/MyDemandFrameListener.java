package com.peltemex.xishiguanjia.ui.fragment.usercenter;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 刷新界面监听
 */
final class MyDemandFrameListener extends in.srain.cube.views.loadmore.e {
	private MyDemandFragment fragment;
	
	MyDemandFrameListener( final MyDemandFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public final void a( final PtrFrameLayout ptrFrameLayout ) {
		this.fragment.adapter.setData( this.fragment.messages );
	}
}
