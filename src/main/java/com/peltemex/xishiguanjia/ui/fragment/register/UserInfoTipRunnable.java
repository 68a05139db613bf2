/*
 * Runnable that, when run, shows the soft keyboard for the user-info fragment's nameEdit field;
 * its only state is that fragment.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

/**
 * 弹出键盘动作执行类
 */
final class UserInfoTipRunnable implements Runnable {
	/**
	 * 所属的用户信息注册Fragment
	 */
	private RegisterUserInfoStepFragment fragment;
	
	UserInfoTipRunnable( final RegisterUserInfoStepFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		CommonUtils.showKeyboard( this.fragment.nameEdit );
	}
}
