/*
 * Cancel handler for CommonPasswordErrorDialog. It calls the callback's cancel when one is set,
 * then closes the dialog.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class CommonPasswordErrorCancelListener implements View.OnClickListener {

	private CommonPasswordErrorDialog dialog;

	CommonPasswordErrorCancelListener(CommonPasswordErrorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (null != dialog.callback) {
			dialog.callback.cancel();
		}
		dialog.builder.dismiss();
	}

}
