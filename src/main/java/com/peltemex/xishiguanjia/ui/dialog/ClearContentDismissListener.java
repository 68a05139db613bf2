/*
 * Dismiss-button handler for ClearContentDialog. It closes the dialog only while okCallback is
 * null; otherwise the click does nothing.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class ClearContentDismissListener implements View.OnClickListener {

	private ClearContentDialog dialog;

	ClearContentDismissListener(ClearContentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (null == dialog.okCallback) {
			dialog.builder.dismiss();
		}

	}

}
