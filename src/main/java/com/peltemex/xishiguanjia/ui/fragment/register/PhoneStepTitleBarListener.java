package com.peltemex.xishiguanjia.ui.fragment.register;

import com.peltemex.xishiguanjia.event.EventBus;
import com.peltemex.xishiguanjia.event.StepEvent;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class PhoneStepTitleBarListener implements TitleBarClickListener {
	private RegisterPhoneStepFragment fragment;

	PhoneStepTitleBarListener(RegisterPhoneStepFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLeftClick() {
		EventBus.getInstance().post(new StepEvent(3));
	}

	@Override
	public final void onRightClick() {
	}
}
