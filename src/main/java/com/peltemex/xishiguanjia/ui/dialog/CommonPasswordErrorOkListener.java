/*
 * OK handler for CommonPasswordErrorDialog. It closes the dialog, then calls the callback's ok
 * when a callback is set.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class CommonPasswordErrorOkListener implements View.OnClickListener {

	private CommonPasswordErrorDialog dialog;

	CommonPasswordErrorOkListener(CommonPasswordErrorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.builder.dismiss();

		if (null != dialog.callback) {
			dialog.callback.ok();
		}

		dialog.builder.dismiss();

	}

}
