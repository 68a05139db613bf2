/*
 * Handles the title bar on the demand result screen. The left button does nothing; the right
 * button broadcasts a close event and shuts the screen with a fade.
 */
package com.peltemex.xishiguanjia.ui.demand;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.event.DemandCloseEvent;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class DemandTitleBarListener implements TitleBarClickListener {
	private DemandWriteResultActivity activity;

	DemandTitleBarListener(DemandWriteResultActivity writeResultActivity) {
		this.activity = writeResultActivity;
	}

	@Override public final void onLeftClick() {
	}

	@Override public final void onRightClick() {
		// Posted before finishing so subscribers can react with value 1 while this screen is still
		// closing.
		RxBus.getDefault().post(new DemandCloseEvent(1));
		activity.finish();
		// Replaces the default window transition with a fade in and out.
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
