/*
 * Title bar listener for the user-info step: the left button calls the fragment's goBack, and the
 * right button does nothing.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

/**
 * 标题栏事件处理监听类
 */
final class UserInfoTitleBarListener implements TitleBarClickListener {
	/**
	 * 所属的用户信息注册Fragment
	 */
	private RegisterUserInfoStepFragment fragment;
	
	UserInfoTitleBarListener( final RegisterUserInfoStepFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onLeftClick() {
		this.fragment.goBack();
	}
	
	@Override
	public final void onRightClick() {
	}
}
