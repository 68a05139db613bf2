/*
 * Click listener that passes every click on its view to the phone-step fragment's nextStep, so the
 * step logic stays in the fragment.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import android.view.View;

/**
 * 手机号输入界面点击下一步点击事件
 */
final class PhoneStepNextClickListener implements View.OnClickListener {
	/**
	 * 所属的手机号注册Fragment
	 */
	private RegisterPhoneStepFragment fragment;
	
	PhoneStepNextClickListener( final RegisterPhoneStepFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick( final View view ) {
		this.fragment.nextStep();
	}
}
