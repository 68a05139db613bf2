/*
 * Click handler that passes the stored assemble user name and phone to
 * TeamOrderAdapter.showCallDialog, which prompts a call or opens login and does nothing for a
 * blank phone.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.view.View;

final class CallAssembleClickListener implements View.OnClickListener{
	private TeamOrderAdapter adapter;
	private String assembleUser;
	private String assembleCellphone;
	 CallAssembleClickListener(TeamOrderAdapter adapter2, String assembleUser2,
			String assembleCellphone2) {
		this.adapter = adapter2;
		this.assembleUser = assembleUser2;
		this.assembleCellphone = assembleCellphone2;
	}

	@Override
	public final void onClick(View v) {
		adapter.showCallDialog(assembleUser, assembleCellphone);
	}
}
