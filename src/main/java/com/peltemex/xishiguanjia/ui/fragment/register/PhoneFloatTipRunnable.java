/*
 * Runnable that, when run, shows the soft keyboard for the phone-step fragment's phoneFloatText
 * view; its only state is that fragment.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

/**
 * 弹出键盘动作执行类
 */
final class PhoneFloatTipRunnable implements Runnable {
	/**
	 * 所属的手机号注册Fragment
	 */
	private RegisterPhoneStepFragment fragment;
	
	PhoneFloatTipRunnable( final RegisterPhoneStepFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		CommonUtils.showKeyboard( this.fragment.phoneFloatText );
	}
}
