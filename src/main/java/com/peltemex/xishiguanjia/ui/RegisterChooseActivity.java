/*
 * Lets a user register either through a social platform account or by opening a step-by-step quick
 * registration screen. For a platform, a stored authorisation with a user id registers at once;
 * otherwise a profile request is made through PlatformAuthListener. registerWithPlatform posts the
 * profile to the register endpoint, and OtherRegisterCallback receives the name and raw password
 * so that otherLogon can follow. progressDialog and httpHandler are shared by the request methods
 * and the back key, which cancels the running request while the dialog shows. handleMessage turns
 * result codes into toasts and closes the dialog.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.http.HttpClientProxy;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonProgressDialogFragment;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.view.lib.ClickLinearLayout;
import com.lidroid.xutils.http.HttpHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

public class RegisterChooseActivity extends BaseFragmentActivity implements Handler.Callback, View.OnClickListener{
	private ClickLinearLayout sinaLayout;
	private ClickLinearLayout qqLayout;
	private ClickLinearLayout quickRegisterLayout;
	CommonProgressDialogFragment progressDialog;
	HttpHandler<String> httpHandler;
	private PlatformActionListener platformListener = new PlatformAuthListener(this);
	Handler handler = new Handler();
	
	/**
	 * A platform that is still valid and has a non-empty stored user id registers immediately. An
	 * invalid platform or an empty id falls through to a fresh profile request.
	 */
	private void authPlatform(Platform pf) {
		if (pf.isValid()) {
			String userId = pf.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				registerWithPlatform(pf, userId);
				return;
			}
		}
		// 这里要使用不带token的方式，目的是把uid这些参数获取回来
		pf.setPlatformActionListener(platformListener);
		// The listener is set before showUser because the profile result is delivered to it.
		pf.SSOSetting(false);
		pf.showUser(null);
	}
	/**
	 * Builds the registration form from the platform's stored profile. The lower-cased user id is
	 * both the login name and the password. The password is sent only as its MD5 hash, while the
	 * raw value goes to the callback.
	 */
	void registerWithPlatform(final Platform platform,String userId){
		String name = userId.toLowerCase();
		String type ="3";
		final String username = platform.getName();
		String nickname = platform.getDb().getUserName().trim();
		String gender = platform.getDb().getUserGender();
		
		String head = platform.getDb().getUserIcon();
		String city ="";
		String userSign = "";
		String password = userId.toLowerCase();
		com.peltemex.xishiguanjia.utils.DebugLog.debug("userId:"+userId);
		com.peltemex.xishiguanjia.utils.DebugLog.debug("name:"+name);
		com.peltemex.xishiguanjia.utils.DebugLog.debug("userName:"+name);
		com.peltemex.xishiguanjia.utils.DebugLog.debug("userGender:"+gender);
		com.peltemex.xishiguanjia.utils.DebugLog.debug("userIcon:"+head);
		// The type is chosen by a case-insensitive substring test on the platform name. A name
		// containing "wechat" gives "4", one containing "qq" (for example "QQ") gives "5", and any
		// other keeps "3". The chosen string is also parsed to an int for the callback.
		if(username.toLowerCase().indexOf("wechat")>=0){
			type="4";
		}else if(username.toLowerCase().indexOf("qq")>=0){
			type="5";
		}
		// The dialog is shown before the request is sent, so that onKeyDown can treat a visible
		// dialog as a request in progress and cancel it.
		progressDialog = CommonProgressDialogFragment.newMessageInstance(getString(R.string.info_loging));
		progressDialog.showDialog(getSupportFragmentManager(),CommonProgressDialogFragment.class.getName(),true);
		String encryptedPassword = com.peltemex.xishiguanjia.utils.CommonUtils.md5(password);
		Map<String,String> params = new HashMap<String, String>();
		params.put("type", type);
		params.put("name", name);
		// A null gender sends no reference1. "m" maps to the first value, and any other non-null
		// value maps to the second.
		if(gender!=null)
			params.put("reference1", gender.equals("m")?"男":"女");
		if(city!=null)
			params.put("city", city);
		params.put("nickname", nickname);
		params.put("head", head);
		// The same icon URL fills both head and headOri.
		params.put("headOri", head);
		params.put("password", encryptedPassword);
		if(userSign!=null)
			params.put("signature", userSign);
		
		// The handle is kept so the back key can cancel this request. The callback gets the raw
		// password because otherLogon hashes its password argument itself.
		httpHandler = HttpClientProxy.getInstance().post("https://app.example/xzbUser/otherRegisterV2", params,
				new OtherRegisterCallback(this, name, password, Integer.parseInt(type)));
		
	}

	// 第三方账号注册后，用该账号登录
	void otherLogon(String name, String password, String type, int userType) {
		// Logs in with the registered name. The type is added only when it is non-empty, and
		// loginType is always "2".
		Map<String,String> params = new HashMap<String, String>();
		String encryptedPassword = com.peltemex.xishiguanjia.utils.CommonUtils.md5(password);
		params.put("name", name);
		params.put("pwd", encryptedPassword);
		params.put("loginType", "2");
		if (!TextUtils.isEmpty(type)) {
			params.put("type", type);
		}
		// httpHandler is overwritten, so the back key now cancels the logon request instead.
		httpHandler = HttpClientProxy.getInstance().post("https://app.example/otherAppLogon", params,
				new OtherLogonCallback(this, name, encryptedPassword));
	}

	/**
	 * Copies the server's user fields into a new UserBean and installs it as the current user
	 * before checking it. The result is true only when the parsed id is not -1, so a user with id
	 * -1 is still set as current but reported as a failure. An exception before setCurrentUser
	 * leaves the previous user in place and returns false.
	 */
	static boolean saveUserFromJson(JSONObject json) {
		boolean result = false;
		try {
			UserBean user = new UserBean();
			user.setCellphone(CommonUtils.getJsonString(json, "cellphone"));
			user.setCity(CommonUtils.getJsonString(json, "city"));
			user.setHead(CommonUtils.getJsonString(json, "head"));
			user.setHeadOri(CommonUtils.getJsonString(json, "headOri"));
			user.setId(CommonUtils.getJsonLong(json, "id"));
			user.setIsCompany(CommonUtils.getJsonInt(json, "isCompany"));
			user.setName(CommonUtils.getJsonString(json, "name"));
			user.setNickName(CommonUtils.getJsonString(json, "nickname"));
			user.setOfficephone(CommonUtils.getJsonString(json, "officephone"));
			user.setProfession(CommonUtils.getJsonString(json, "profession"));
			user.setProfessionCode(CommonUtils.getJsonString(json, "professionCode"));
			user.setProvince(CommonUtils.getJsonString(json, "province"));
			user.setType(CommonUtils.getJsonInt(json, "type"));
			BaseApplication.getInstance().setCurrentUser(user);
			if (user.getId() != -1) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			com.peltemex.xishiguanjia.utils.DebugLog.error(e.getMessage());
		}
		return result;
	}
	
	/**
	 * The cleared task removes this activity and any screens beneath it before the logon screen
	 * starts.
	 */
	private void returnToLogon() {
		Intent intent = new Intent(this,LogonActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finishWithExitAnimation();
	}
	@Override
	public boolean handleMessage(Message msg) {
		// Codes 13, 14 and 15 show the fail, parameter-error and success toasts; other codes show
		// nothing. Every message still dismisses the progress dialog if one exists.
		switch (msg.what) {
		case 13:
			FileCache.showShortToast(this, R.string.info_logon_fail);
			break;
		case 14:
			FileCache.showShortToast(this, R.string.info_logon_param_error);
			break;
		case 15:
			FileCache.showShortToast(this, R.string.info_logon_sucess);
			break;

		}
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		// The SDK is initialised on every click, before any platform is looked up.
		ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
		switch (view.getId()) {
		case R.id.register_wb_lay:
			authPlatform(ShareSDK.getPlatform(SinaWeibo.NAME));
			break;
		case R.id.register_qq_lay:
			authPlatform(ShareSDK.getPlatform(QQ.NAME));
			break;
		case R.id.register_fast_reg_lay:
			// The quick registration screen is started with request code 1.
			startActivityForResult(new Intent(RegisterChooseActivity.this,RegisterQuickByStepActivity.class), 1);
			overridePendingTransition(R.anim.window_next_in,R.anim.window_next_out);
		break;

		}
	}
	/**
	 * The three option rows all use this activity as their click listener, and onClick picks the
	 * action by view id.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_layout);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP
				| ActionBar.DISPLAY_SHOW_TITLE);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setTitle("返回");
		
		sinaLayout = (ClickLinearLayout) findViewById(R.id.register_wb_lay);
		qqLayout = (ClickLinearLayout) findViewById(R.id.register_qq_lay);
		quickRegisterLayout = (ClickLinearLayout) findViewById(R.id.register_fast_reg_lay);
		sinaLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		quickRegisterLayout.setOnClickListener(this);
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With no dialog, or a hidden one, back leaves for the logon screen. With the dialog
		// visible, back cancels the pending request and closes the dialog, and the user stays on
		// this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& (progressDialog == null || !progressDialog.isVisible())) {
			returnToLogon();
		} else if (keyCode == KeyEvent.KEYCODE_BACK && progressDialog!=null && progressDialog.isVisible()) {
			if(httpHandler!=null){
				httpHandler.cancel(true);
			}
			if (progressDialog != null)
				progressDialog.dismiss();
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// The up arrow behaves like back without a visible dialog.
		case android.R.id.home:
			returnToLogon();
			break;

		}

		return super.onOptionsItemSelected(item);
	}
}
