package com.peltemex.xishiguanjia.ui.fragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Redraws the share list through its adapter when this callback fires.
 */
final class ShareRefreshHandler extends in.srain.cube.views.loadmore.e{
	private ShareV2Fragment fragment;
	ShareRefreshHandler(ShareV2Fragment fragment){
		this.fragment = fragment;
	}
	@Override
	public final void a(PtrFrameLayout frame) {
		fragment.adapter.notifyDataSetChanged();
	}


}
