/*
 * Takes the path chosen in the image picker and starts the avatar upload through the fragment's
 * uploadAvatar. A null or empty path instead shows an error toast, built with the application
 * context, and nothing is uploaded.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import android.text.TextUtils;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.messaging.ImagePathCallback;
import com.peltemex.xishiguanjia.utils.FileCache;

/**
 * 上传图片消息处理监听类
 */
final class UserInfoNameResultListener implements ImagePathCallback {
	/**
	 * 所属的用户信息注册Fragment
	 */
	private RegisterUserInfoStepFragment fragment;
	
	UserInfoNameResultListener( final RegisterUserInfoStepFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onPathSelected( final String path ) {
		if ( TextUtils.isEmpty( path ) ) {
			FileCache.showShortToast( this.fragment.getActivity().getApplicationContext() , this.fragment.getString( R.string.txt_new_post_activity_task_http_error_hint ) );
		} else {
			this.fragment.uploadAvatar( path );
		}
	}
}
