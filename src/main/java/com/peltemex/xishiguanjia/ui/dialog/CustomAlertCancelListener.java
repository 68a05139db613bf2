/*
 * Cancel handler for CustomAlertDialog. It closes the dialog first, then calls the listener's
 * cancel when a listener is set.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class CustomAlertCancelListener implements View.OnClickListener {

	private CustomAlertDialog dialog;

	CustomAlertCancelListener(CustomAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.builder.dismiss();
		if (null != dialog.listener) {
			dialog.listener.cancel();
		}
	}

}
