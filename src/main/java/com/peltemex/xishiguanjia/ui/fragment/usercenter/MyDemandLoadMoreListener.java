package com.peltemex.xishiguanjia.ui.fragment.usercenter;

/**
 * 上拉加载
 */
final class MyDemandLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {
	private MyDemandFragment fragment;
	
	MyDemandLoadMoreListener( final MyDemandFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public final void a() {
		++this.fragment.page;
		this.fragment.loadMessages();
	}
}
