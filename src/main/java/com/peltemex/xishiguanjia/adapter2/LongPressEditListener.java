package com.peltemex.xishiguanjia.adapter2;

import android.view.View;

/**
 * Long press on a member avatar enters edit mode.
 */
final class LongPressEditListener implements View.OnLongClickListener {

	private MemberAdapter adapter;

	LongPressEditListener(MemberAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onLongClick(View v) {
		adapter.setEditMode(true);
		// Returning true reports the long press as consumed.
		return true;
	}

}
