/*
 * Cancel handler for SaveDraftDialog that closes the dialog and leaves the host activity running.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

final class SaveDraftCancelListener implements View.OnClickListener {

	private SaveDraftDialog dialog;

	SaveDraftCancelListener(SaveDraftDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.builder.dismiss();
		dialog.getActivity();
	}

}
