/*
 * Cancel handler for CommonPasswordDialog. It notifies the listener, if there is one, before
 * closing the dialog.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class CommonPasswordCancelListener implements View.OnClickListener {

	private CommonPasswordDialog dialog;

	CommonPasswordCancelListener(CommonPasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (null != dialog.listener) {
			dialog.listener.cancel();
		}
		dialog.builder.dismiss();
	}

}
