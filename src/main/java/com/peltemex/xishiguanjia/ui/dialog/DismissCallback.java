/*
 * OkCallback that closes the given SlidingEditDialog when its ok is called.
 */
package com.peltemex.xishiguanjia.ui.dialog;

final class DismissCallback implements OkCallback {
	private SlidingEditDialog dialog;

	DismissCallback(SlidingEditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void ok() {
		dialog.dismiss();
	}
}
