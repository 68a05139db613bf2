/*
 * Click handler that opens TeamOrderAdapter's call prompt for the ordering user's nickname and
 * cellphone, captured when the row was bound.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.view.View;

final class CallNicknameClickListener implements View.OnClickListener {
	private TeamOrderAdapter adapter;
	private String nickname;
	private String cellphone;

	CallNicknameClickListener(TeamOrderAdapter adapter,
			String nickname, String cellphone) {
		this.adapter = adapter;
		this.nickname = nickname;
		this.cellphone = cellphone;
	}

	@Override
	public final void onClick(View view) {
		adapter.showCallDialog(nickname, cellphone);
	}
}
