/*
 * Turns on the MemberAdapter's edit mode just as EditModeListener does; the adapter attaches it in
 * its second last-cell branch.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.view.View;

final class EditModeTailListener implements View.OnClickListener {

	private MemberAdapter adapter;

	EditModeTailListener(MemberAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.setEditMode(true);
	}

}
