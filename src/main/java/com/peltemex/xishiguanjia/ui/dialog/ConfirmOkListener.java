/*
 * OK handler for ConfirmDialog. It closes the dialog, then calls the listener's ok when one was
 * supplied.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class ConfirmOkListener implements View.OnClickListener {

	private ConfirmDialog dialog;

	ConfirmOkListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.builder.dismiss();
		if (null != dialog.listener) {
			dialog.listener.ok();
		}
	}

}
