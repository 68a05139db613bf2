/*
 * Drives pull-to-refresh for either share fragment. A pull is allowed only when the list can be
 * pulled down, and a refresh reloads from page 1. The constructor used sets exactly one of the two
 * fields, and a non-null favoritesFragment picks its branch.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class SharePtrHandler implements PtrHandler{
	private ShareV2Fragment fragment;
	private FavoritesShareFragment favoritesFragment;
	SharePtrHandler(ShareV2Fragment fragment){
		this.fragment = fragment;
	}
	// The favourite shares reload from page 1 the same way
	SharePtrHandler(FavoritesShareFragment fragment){
		this.favoritesFragment = fragment;
	}

	@Override
	public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame,
				favoritesFragment != null ? favoritesFragment.listView : fragment.listView, header);
	}

	@Override
	public final void onRefreshBegin(PtrFrameLayout frame) {
		// The favourites fragment sets page directly, while ShareV2Fragment goes through setPage.
		if (favoritesFragment != null) {
			favoritesFragment.page = 1;
			favoritesFragment.loadItems();
			return;
		}
		fragment.setPage(1);
		fragment.loadShares();
	}



}
