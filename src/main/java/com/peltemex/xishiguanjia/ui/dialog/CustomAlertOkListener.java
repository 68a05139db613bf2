/*
 * OK handler for CustomAlertDialog. It closes the dialog first, then calls the listener's ok when
 * a listener is set.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class CustomAlertOkListener implements View.OnClickListener {

	private CustomAlertDialog dialog;

	CustomAlertOkListener(CustomAlertDialog dialog) {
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
