/*
 * Submits the registration profile in the background and, on success, asks the fragment to
 * continue registration. The phone number, nickname, optional avatar hash and MD5 of the password
 * are read from the fragment's fields inside doInBackground, so they must be set before the task
 * starts. A loading dialog covers the request and is dismissed before the result is acted on.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 必填信息提交异步任务加载类
 */
final class RegisterUserInfoTask extends BaseAsyncTask {
	/**
	 * 所属的用户信息注册Fragment
	 */
	private RegisterUserInfoStepFragment fragment;
	
	private RegisterUserInfoTask( final RegisterUserInfoStepFragment fragment ) {
		this.fragment = fragment;
	}
	
	/**
	 * The byte argument is not used; it only sets this package-visible constructor apart from the
	 * private one.
	 */
	RegisterUserInfoTask( final RegisterUserInfoStepFragment fragment , final byte unused ) {
		this( fragment );
	}
	
	@Override
	protected final Object doInBackground( final Object[] arg0 ) {
		return this.submitUserInfo();
	}
	
	@Override
	protected final void onPostExecute( final Object result ) {
		// submitUserInfo returns a boxed primitive and never null, so the unboxing below cannot
		// throw.
		final Boolean success = (Boolean)result;
		super.onPostExecute( success );
		com.peltemex.xishiguanjia.tip.help.CommonUtils.dismissLoading();
		if ( success.booleanValue() ) {
			this.fragment.startRegister();
		} else {
			if ( this.fragment.isAdded() ) {
			}
		}
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		com.peltemex.xishiguanjia.tip.help.CommonUtils.showLoadingRes( this.fragment.getActivity() , R.string.txt_register_finish_info_hint , false );
	}
	
	private Boolean submitUserInfo() {
		boolean success = false;
		
		final Map<String, String> userInfoParams = new HashMap<String, String>();
		userInfoParams.put( "cellphone" , this.fragment.phoneNum );
		userInfoParams.put( "nickname" , this.fragment.nameEdit.getText().toString() );
		// The avatar hash is sent only after an upload has stored a non-blank value in avatarPath.
		if ( StringUtils.isNotBlank( this.fragment.avatarPath ) ) {
			userInfoParams.put( "hashKey" , this.fragment.avatarPath );
		}
		userInfoParams.put( "password" , CommonUtils.md5( this.fragment.password ) );
		userInfoParams.put( "reference2" , "1" );
		// A null reply or any exception leaves success false.
		try {
			final BaseBean<?> result = HttpUtils.getInstance().getDataByPost( "https://app.service.example/xzbUser/registerUserInfoByPhoneV2" , userInfoParams , Object.class );
			if ( result != null ) {
				success = result.success;
			}
		}
		catch ( final Exception exp ) {
			exp.printStackTrace();
			
		}
		return success;
	}
}
