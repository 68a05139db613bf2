package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh for the share list. A refresh always restarts from page 1.
 */
final class SharePtrHandler implements in.srain.cube.views.ptr.e{
	private ShareV2Fragment fragment;
	SharePtrHandler(ShareV2Fragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final boolean a(PtrFrameLayout frame, View content) {
		return com.bumptech.glide.load.a.a_2.a(fragment.listView);
	}

	@Override
	public final void a() {
		fragment.setPage(1);
		fragment.loadShares();
	}



}
