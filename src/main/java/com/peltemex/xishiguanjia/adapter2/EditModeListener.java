/*
 * Switches the shared MemberAdapter into edit mode, which redraws the grid, when the last action
 * cell is tapped.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.view.View;

final class EditModeListener implements View.OnClickListener {
	private MemberAdapter adapter;

	EditModeListener(MemberAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.setEditMode(true);
	}

}
