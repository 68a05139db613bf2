/*
 * Click listener that opens the single-image picker from the user-info fragment's activity; it
 * only starts the picker and handles no result itself.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import android.view.View;

import com.peltemex.xishiguanjia.utils.CommonUtils;

/**
 * 选择图片点击事件
 */
final class UserInfoHelpClickListener implements View.OnClickListener {
	/**
	 * 所属的用户信息注册Fragment
	 */
	private RegisterUserInfoStepFragment fragment;
	
	UserInfoHelpClickListener( final RegisterUserInfoStepFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick( final View view ) {
		CommonUtils.openSingleImagePicker( this.fragment.getActivity() );
	}
}
