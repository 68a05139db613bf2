package com.peltemex.xishiguanjia.ui.album;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class AlbumTypeChooseLoadMoreHandler extends in.srain.cube.views.loadmore.e {
	
	private AlbumTypeChooseActivity activity = null;
	
	AlbumTypeChooseLoadMoreHandler(AlbumTypeChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(PtrFrameLayout frame) {
		// Loading more only redraws the existing list; no further page is fetched.
		activity.albumAdapter.notifyDataSetChanged();
	}
	
}
