/*
 * Confirm-button handler for ClearContentDialog: when the dialog has no okCallback, it closes the
 * dialog and notifies the host activity.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class ClearContentConfirmListener implements View.OnClickListener {

	private ClearContentDialog dialog;

	ClearContentConfirmListener(ClearContentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (null == dialog.okCallback) {
			dialog.builder.dismiss();
			// The host activity must implement ClearContentCallback, or this cast throws
			// ClassCastException.
			ClearContentCallback callback = (ClearContentCallback) dialog.getActivity();
			callback.onContentCleared();
		}

	}

}
