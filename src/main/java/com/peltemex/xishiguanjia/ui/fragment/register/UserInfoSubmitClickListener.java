/*
 * On a click, checks the nickname first and submits the profile only if the check passes. A
 * still-pending avatar upload is cancelled first. A new submission task starts only when
 * isNullOrCancelled reports the previous one as null or cancelled, so taps while one is running do
 * nothing.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import android.view.View;

import com.peltemex.xishiguanjia.utils.CommonUtils;

/**
 * 完成事件处理监听类
 */
final class UserInfoSubmitClickListener implements View.OnClickListener {
	/**
	 * 所属的用户信息注册Fragment
	 */
	private RegisterUserInfoStepFragment fragment;
	
	UserInfoSubmitClickListener( final RegisterUserInfoStepFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick( final View view ) {
		if ( this.fragment.checkName() ) {
			if ( CommonUtils.isPending( this.fragment.avatarUploadTask ) ) {
				this.fragment.avatarUploadTask.cancel( true );
			}
			if ( CommonUtils.isNullOrCancelled( this.fragment.uploadTask ) ) {
				this.fragment.uploadTask = new RegisterUserInfoTask( this.fragment , ( byte ) 0 );
				this.fragment.uploadTask.execute( new String[] {} );
			}
		}
	}
}
