/*
 * Reloads ShareV2Fragment from page 1 on click, resetting the page before loadShares reads it.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

final class ShareRefreshClickListener implements View.OnClickListener {
	private ShareV2Fragment fragment;

	ShareRefreshClickListener(ShareV2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.setPage(1);
		fragment.loadShares();
	}
}
