/*
 * Runs the login request off the main thread and sends the user on from the result. onPreExecute
 * shows a loading dialog that cannot be cancelled. doInBackground calls requestLogin, which
 * MD5-hashes the password into encryptedPassword and posts it with the account. After a successful
 * reply, onPostExecute reads that same field to store the credentials. If the user then saves, the
 * code opens the profile setup screen when the stored profession is empty or the text null, and
 * the main screen otherwise; each of the three outcomes dismisses the loading dialog.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import android.content.Intent;
import android.text.TextUtils;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.ui.InitUserInfoActivity;
import com.peltemex.xishiguanjia.ui.MainActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录任务
 */
final class LoginTask extends BaseAsyncTask {
	/**
	 * Owning fragment; supplies the activity for the dialog, the toasts and the next screen.
	 */
	private RegisterUserInfoStepFragment fragment;
	// 用户名
	private String account;
	// 密码
	private String password;
	// 加密后的密码
	private String encryptedPassword;
	/**
	 * Added to the request as the type parameter only when it is not empty.
	 */
	private String loginType;
	/**
	 * 0 selects the other-app login path; any other value selects the normal one.
	 */
	private int otherAppLogin;
	
	@Override
	protected final Object doInBackground( final Object[] params ) {
		return this.requestLogin();
	}
	
	@Override
	protected final void onPostExecute( final Object result ) {
		// A null result means the request threw or returned nothing, and it lands in the
		// network-unavailable branch below.
		final BaseBean bean = (BaseBean)result;
		super.onPostExecute( bean );
		if ( bean != null ) {
			if ( bean.success ) {
				// Credentials are stored before the user is saved, so they stay stored even if
				// saveUser then fails; the password kept is the MD5 hash, not the plain text.
				com.peltemex.xishiguanjia.tip.help.CommonUtils.setUserName( this.account );
				com.peltemex.xishiguanjia.tip.help.CommonUtils.setUserPassword( this.encryptedPassword );
				if ( RegisterUserInfoStepFragment.saveUser( (UserBean)bean.data ) ) {
					final String oldProfession = BaseApplication.getInstance().getCurrentUser().getProfession();
					// The literal text null counts as empty, so either case sends the user to
					// finish their profile before the main screen.
					if ( TextUtils.isEmpty( oldProfession ) || "null".equalsIgnoreCase( oldProfession ) ) {
						final Intent intent = new Intent( fragment.getActivity() , InitUserInfoActivity.class );
						( (BaseFragmentActivity)fragment.getActivity() ).startActivityAndFinish( intent );
					} else {
						// Starts the main screen, finishes the login activity, then sets the zoom
						// transition, which Android applies only when it is called right after
						// startActivity or finish.
						final Intent intent = new Intent( fragment.getActivity() , MainActivity.class );
						fragment.startActivity( intent );
						fragment.getActivity().finish();
						fragment.getActivity().overridePendingTransition( R.anim.zoom_enter , R.anim.zoom_exit );
					}
				} else {
					// saveUser returned false, so the server accepted the login but it is not used
					// here.
					FileCache.showShortToast( fragment.getActivity() , fragment.getString( R.string.txt_login_activity_task_failed_hint ) );
				}
				com.peltemex.xishiguanjia.tip.help.CommonUtils.dismissLoading();
				// Refreshes the analytics online configuration once the user is logged in.
				MobclickAgent.updateOnlineConfig( BaseApplication.getInstance() );
			} else {
				com.peltemex.xishiguanjia.tip.help.CommonUtils.dismissLoading();
				FileCache.showShortToast( this.fragment.getActivity() , bean.msg );
			}
		} else {
			com.peltemex.xishiguanjia.tip.help.CommonUtils.dismissLoading();
			FileCache.showShortToast( this.fragment.getActivity() , R.string.txt_network_unavailable_hint );
		}
	}
	
	/**
	 * Keeps the fragment, the account and the plain password; the password is hashed only later,
	 * in requestLogin.
	 */
	public LoginTask( final RegisterUserInfoStepFragment fragment , final String account , final String password , final String loginType , final int otherApp ) {
		super();
		this.fragment = fragment;
		this.account = account;
		this.password = password;
		this.loginType = null;
		this.otherAppLogin = 1;
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		com.peltemex.xishiguanjia.tip.help.CommonUtils.showLoadingRes( this.fragment.getActivity() , R.string.txt_login_hint_text , false );
	}
	
	/**
	 * 登录请求
	 */
	private BaseBean<UserBean> requestLogin() {
		// 登录地址
		String serviceUrl = "https://app.service.example";
		final Map<String, String> loginParams = new HashMap<String, String>();
		// Stored on the task so onPostExecute saves the same hash that was sent.
		this.encryptedPassword = CommonUtils.md5( this.password );
		// 用户名
		loginParams.put( "name" , this.account );
		// 密码
		loginParams.put( "pwd" , this.encryptedPassword );
		// 用户登录标示
		loginParams.put( "loginType" , "2" );
		if ( !TextUtils.isEmpty( this.loginType ) ) {
			loginParams.put( "type" , this.loginType );
		}
		// Example: otherAppLogin 0 posts to the base address plus /otherAppLogon/V2, and 1 posts
		// to the base address plus /appLogon/V2.
		if ( this.otherAppLogin == 0 ) {
			serviceUrl += "/otherAppLogon/V2";
		} else {
			serviceUrl += "/appLogon/V2";
		}
		
		// Any exception and a null reply both yield null, which onPostExecute reports as no
		// network.
		try {
			final BaseBean<UserBean> baseBean = HttpUtils.getInstance().getDataByPost( serviceUrl , loginParams , UserBean.class );
			if ( baseBean != null ) {
				return baseBean;
			}
		} catch ( final Exception e ) {
		}
		return null;
	}
}
