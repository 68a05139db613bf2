/*
 * Allows a pull on the square screen only when its list can be pulled down. A refresh resets page
 * to 1 and reloads top ranks, professions, users and advertisements.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class SquarePtrHandler implements PtrHandler{
	private SquareFragmentV2 fragment;
	SquarePtrHandler(SquareFragmentV2 fragment){
		this.fragment = fragment;
	}

	@Override
	public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
	}

	@Override
	public final void onRefreshBegin(PtrFrameLayout frame) {
		// setPage comes first so that loadTopRanks requests page 1.
		fragment.setPage(1);
		fragment.loadTopRanks();
		fragment.loadProfessions();
		fragment.loadUsers();
		fragment.loadAdvertises();
	}
}
