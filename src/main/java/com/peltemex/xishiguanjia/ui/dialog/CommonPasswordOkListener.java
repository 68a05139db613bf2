/*
 * OK handler for CommonPasswordDialog that hands the typed password to the listener. With the
 * dismissed flag set, the dialog closes whatever ok returns; otherwise ok returning false keeps it
 * open.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class CommonPasswordOkListener implements View.OnClickListener {

	private CommonPasswordDialog dialog;

	CommonPasswordOkListener(CommonPasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Starts as true, so a missing listener still closes the dialog.
		boolean dismiss = true;
		String input = dialog.passwordInput.getText().toString();
		if (dialog.dismissed) {
			if (null != dialog.listener) {
				dialog.listener.ok(input);
			}
		} else {
			if (null != dialog.listener) {
				dismiss = dialog.listener.ok(input);
			}
		}

		if (dismiss) {
			dialog.builder.dismiss();
		}
	}

}
