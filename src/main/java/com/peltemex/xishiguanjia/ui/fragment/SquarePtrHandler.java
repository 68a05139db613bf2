package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh for the square. It resets to page 1 and reloads top ranks, professions, users
 * and advertisements.
 */
final class SquarePtrHandler implements in.srain.cube.views.ptr.e{
	private SquareFragmentV2 fragment;
	SquarePtrHandler(SquareFragmentV2 fragment){
		this.fragment = fragment;
	}

	@Override
	public final boolean a(PtrFrameLayout frame, View content) {
		return com.bumptech.glide.load.a.a_2.a(fragment.listView);
	}

	@Override
	public final void a() {
		fragment.setPage(1);
		fragment.loadTopRanks();
		fragment.loadProfessions();
		fragment.loadUsers();
		fragment.loadAdvertises();
	}
}
