/*
 * Dialog callback that dials the stored phone number through CommonUtils.callPhone when the user
 * accepts the call prompt built in showCallDialog.
 */
package com.peltemex.xishiguanjia.adapter2;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

final class CallConfirmListener implements OkCallback {
	private String phone;

	CallConfirmListener(TeamOrderAdapter adapter, String phone) {
		this.phone = phone;
	}

	@Override
	public final void ok() {
		CommonUtils.callPhone(phone);
	}

}
