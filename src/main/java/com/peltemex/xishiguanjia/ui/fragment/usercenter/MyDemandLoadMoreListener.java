/*
 * Load-more handler that moves the fragment's page on by one and asks it to load, so each pull at
 * the bottom requests the next page; for example, page 1 becomes 2.
 */
package com.peltemex.xishiguanjia.ui.fragment.usercenter;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * 上拉加载
 */
final class MyDemandLoadMoreListener implements LoadMoreHandler {
	private MyDemandFragment fragment;
	
	MyDemandLoadMoreListener( final MyDemandFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
		++this.fragment.page;
		this.fragment.loadMessages();
	}
}
