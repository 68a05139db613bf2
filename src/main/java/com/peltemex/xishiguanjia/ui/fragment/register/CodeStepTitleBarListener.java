package com.peltemex.xishiguanjia.ui.fragment.register;

import com.peltemex.xishiguanjia.event.EventBus;
import com.peltemex.xishiguanjia.event.StepEvent;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class CodeStepTitleBarListener implements TitleBarClickListener {
	private RegisterCodeStepFragment fragment;

	CodeStepTitleBarListener(RegisterCodeStepFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLeftClick() {
		EventBus.getInstance().post(
				new StepEvent(3));
	}

	@Override
	public final void onRightClick() {
	}
}
