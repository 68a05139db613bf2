/*
 * Handles the title bar on the password step of registration. A left click posts StepEvent(3) on
 * the default RxBus, the same event RegisterUserInfoStepFragment.goBack posts, and a right click
 * does nothing.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import com.peltemex.xishiguanjia.event.StepEvent;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class CodeStepTitleBarListener implements TitleBarClickListener {
	private RegisterCodeStepFragment fragment;

	CodeStepTitleBarListener(RegisterCodeStepFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLeftClick() {
		RxBus.getDefault().post(
				new StepEvent(3));
	}

	@Override
	public final void onRightClick() {
	}
}
