/*
 * Close handler for the CommonEventsDialog activity: it finishes the activity and swaps in the
 * stay and fade_out animations.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.view.View;

import com.peltemex.xishiguanjia.R;

final class CommonEventsCloseListener implements View.OnClickListener {

	private CommonEventsDialog dialog;

	CommonEventsCloseListener(CommonEventsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.finish();
		// This call must follow finish() so that these animations replace the default exit
		// transition.
		dialog.overridePendingTransition(R.anim.stay, R.anim.fade_out);
	}
}
