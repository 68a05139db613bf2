/*
 * A pull-to-refresh UI handler for the choose screen that acts only when the frame resets,
 * redrawing the activity's album adapter.
 */
package com.peltemex.xishiguanjia.ui.album;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class AlbumTypeChooseLoadMoreHandler implements PtrUIHandler {
	
	private AlbumTypeChooseActivity activity = null;
	
	AlbumTypeChooseLoadMoreHandler(AlbumTypeChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onUIReset(PtrFrameLayout frame) {
		activity.albumAdapter.notifyDataSetChanged();
	}

	/**
	 * The remaining callbacks are left empty, so preparing, starting, completing and dragging a
	 * refresh change nothing here.
	 */
	@Override public void onUIRefreshPrepare(PtrFrameLayout frame) {}
	@Override public void onUIRefreshBegin(PtrFrameLayout frame) {}
	@Override public void onUIRefreshComplete(PtrFrameLayout frame) {}
	@Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {}
}
