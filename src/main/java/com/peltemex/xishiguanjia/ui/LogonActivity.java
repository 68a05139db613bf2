/*
 * Signs a user in with an account and password or with a third-party platform account. Account
 * logon checks that both fields are filled, hashes the password with MD5 and hands a parameter map
 * to a new LoginTask. Platform logon reuses an already authorized platform user id or starts
 * authorization, then builds a registration map and posts it to the UI thread. initViews,
 * bindListeners and initData override the base activity; bindListeners and initData use fields
 * that initViews assigns, so initViews must run first. A default avatar drawable is turned into a
 * bitmap on an IO thread and delivered on the main thread. The back handlers and onDestroy cancel
 * pending login and register tasks, and onDestroy also drops the avatar subscription and recycles
 * the bitmap.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.handler.WeakHandler;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.view.ClearEditTextV2;
import com.peltemex.xishiguanjia.view.MarkerInterface;
import com.peltemex.xishiguanjia.view.ui.UIButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能描述：登陆界面
 */
public class LogonActivity extends AbstractBaseActivity implements
		View.OnClickListener, MarkerInterface {

	/**
	 * Checked in onActivityResult together with result code 10.
	 */
	private static final int REGISTER_REQUEST_CODE = 1;
	/**
	 * Because this is null, the login button path never sends a "type" entry.
	 */
	private static final String TYPE = null;
	private static final int LT = 1;
	/**
	 * Makes the login button path send an MD5 hash instead of the typed password.
	 */
	private static final boolean encryption = true;

	ClearEditTextV2 accountEdit, passwordEdit;
	UIButton loginButton;
	CircleImageView avatarImage;
	ImageView logoImage;
	Bitmap avatarBitmap;
	private TextView forgetPasswordText, registerText;
	private LinearLayout qqLoginLayout, weiboLoginLayout, wechatLoginLayout;
	RegisterTask loadingTask;
	private LoginTask loginTask;
	private Subscription subscription;
	/**
	 * A single watcher observes both the account and password fields.
	 */
	private TextWatcher textWatcher = new LogonTextWatcher(this);
	private View.OnClickListener layoutClickListener = new ShareLoginClickListener(this);
	PlatformActionListener shareListener=new ShareLoginListener(this);
	WeakHandler<LogonActivity> weakHandler = new LogonMessageHandler(this,this);

	/**
	 * Opens the logon screen from a screen that needs a user; after logging in it returns there.
	 */
	public static void start(Activity context) {
		Intent intent = new Intent(context, LogonActivity.class);
		// requestLogon is the flag the back handlers need before they finish this screen, and it
		// is forwarded to registration.
		intent.putExtra("requestLogon", true);
		context.startActivity(intent);
	}

	/**
	 * Same as start, but launched for a result with request code 3145, so the caller gets a result
	 * callback.
	 */
	public static void start3(Activity context) {
		Intent intent = new Intent(context, LogonActivity.class);
		intent.putExtra("requestLogon", true);
		context.startActivityForResult(intent, 3145);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableSwipeBack();
	}

	/**
	 * 初始化UI组件
	 */
	@Override
	protected final void initViews() {
		this.findViewById(R.id.layout_logon_top);
		this.logoImage = (ImageView) this.findViewById(R.id.image_logo);
		this.avatarImage = (CircleImageView) this
				.findViewById(R.id.image_avatar);
		this.loginButton = (UIButton) this.findViewById(R.id.bt_logon_normal);
		this.forgetPasswordText = (TextView) this
				.findViewById(R.id.text_forget_password);
		this.accountEdit = (ClearEditTextV2) this
				.findViewById(R.id.edittext_account);
		this.passwordEdit = (ClearEditTextV2) this
				.findViewById(R.id.edittext_password);
		this.registerText = (TextView) this.findViewById(R.id.text_register);
		this.qqLoginLayout = (LinearLayout) this
				.findViewById(R.id.layout_qq_login);
		this.weiboLoginLayout = (LinearLayout) this
				.findViewById(R.id.layout_weibo_login);
		this
				.wechatLoginLayout = (LinearLayout) this
				.findViewById(R.id.layout_wechat_login);
	}

	@Override
	protected final void bindListeners() {
		qqLoginLayout.setOnClickListener(this.layoutClickListener);
		weiboLoginLayout.setOnClickListener(this.layoutClickListener);
		wechatLoginLayout.setOnClickListener(this.layoutClickListener);
		loginButton.setOnClickListener(this);
		forgetPasswordText.setOnClickListener(this);
		registerText.setOnClickListener(this);
		accountEdit.addTextChangedListener(textWatcher);
		passwordEdit.addTextChangedListener(textWatcher);
	}

	@Override
	protected final void initData() {
		// The stored name is prefilled only when a current user exists and is not a third-party
		// account. A stored name without such a user falls through with nothing prefilled and does
		// not take the else branch either.
		if (!TextUtils.isEmpty(com.peltemex.xishiguanjia.tip.help.CommonUtils
				.getUserName())) {
			UserBean currentUser = BaseApplication.getInstance().getCurrentUser();
			if (currentUser != null
					&& !currentUser.isThirdAccount()) {
				this.accountEdit
						.setText(com.peltemex.xishiguanjia.tip.help.CommonUtils
								.getUserName());
				this.passwordEdit.setFocusable(true);
				runBackgroundTask();
			}
		} else {
			this.accountEdit.setFocusable(true);
		}
		this.accountEdit.setOnFocusChangeListener(new LogonFocusListener(this));
		final LogonAvatarCallback avatarCallback = new LogonAvatarCallback(this);
		// The drawable id is mapped to a bitmap on an IO thread and handed to the callback on the
		// main thread. The subscription is kept so onDestroy can unsubscribe it.
		this.subscription = Observable.just(R.drawable.image_avatar)
				.subscribeOn(Schedulers.io())
				.map(new LogonBitmapFunc(this))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(avatarCallback);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_logon;
	}

	@Override
	public void onClick(View v) {
		String name;
		String password;
		switch (v.getId()) {
			case R.id.bt_logon_normal: {
				name = accountEdit.getText().toString();
				password = passwordEdit.getText().toString();
				// The account is checked before the password, so when both are empty only the
				// account is flagged.
				if (TextUtils.isEmpty(name)) {
					FileCache.showShortToast(this, getString(R.string.no_account_input));
					FileCache.shakeView(accountEdit);
					break;
				}
				if (TextUtils.isEmpty(password)) {
					FileCache.showShortToast(this, getString(R.string.no_password_input));
					FileCache.shakeView(passwordEdit);
					break;
				}
				// Avoids stacking a second loading indicator when one is already showing.
				if (!com.peltemex.xishiguanjia.tip.help.CommonUtils.isLoadingShowing()) {
					com.peltemex.xishiguanjia.tip.help.CommonUtils.showLoadingRes(this,
							R.string.progress_login, true);
				}
				// With the class constants this sends lt "1" and a hashed password, and no "type".
				login(name, password, TYPE, LT, encryption);
				break;
			}

			case R.id.text_forget_password: {
				// 忘记密码驱动修改密码界面
				startActivity(new Intent(this,
						ForgetPasswordActivity.class));
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				this.finish();
				break;
			}
			case R.id.title_back_ll: {
				if (getIntent().getBooleanExtra(
						"requestLogon", false)) {
					finishActivity();
				}
				break;
			}
			case R.id.text_register: {
				RegisterQuickByStepActivity.start(this, getIntent()
						.getBooleanExtra(
								"requestLogon", false));
				break;
			}
		}
	}



	/**
	 * Has the public single-View signature that an XML onClick attribute needs, and behaves like
	 * the title back case.
	 */
	public void back(View v) {
		if (getIntent().getBooleanExtra(
				"requestLogon", false)) {
			finishActivity();
		}
	}

	/**
	 * 使用已授权的第三方账号登录，否则发起授权
	 */
	final void authorizePlatform(Platform platform) {
		com.peltemex.xishiguanjia.tip.help.CommonUtils.showLoadingRes(this,
				R.string.progress_login, true);
		// An authorized platform with a stored user id skips authorization and logs in at once.
		// Otherwise shareListener receives the authorization result.
		if (platform.isValid()) {
			String userId = platform.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				thirdPartyLogin(platform, userId);
				return;
			}
		}
		platform.setPlatformActionListener(shareListener);
		platform.SSOSetting(false);
		platform.authorize();
	}

	final void thirdPartyLogin(Platform platform, String id) {
		final String name = platform.getName();
		final String userid = id.toLowerCase();
		String nickname = platform.getDb().getUserName().trim();
		String gender = platform.getDb().getUserGender();
		String head = platform.getDb().getUserIcon();
		final String passboost = id.toLowerCase();
		int type;
		// The type comes from the lowercased platform name: a name containing "wechat" gives 4,
		// one containing "qq" gives 5, and anything else, such as "sinaweibo", gives 3.
		if (name.toLowerCase().indexOf("wechat") >= 0) {
			type = 4;
		} else if (name.toLowerCase().indexOf("qq") >= 0) {
			type = 5;
		} else {
			type = 3;
		}
		// The password is the MD5 of the lowercased platform id, so the same platform account
		// always yields the same password.
		final String password = CommonUtils.md5(passboost);
		String city = "";
		final Map<String, String> param = new HashMap<String, String>();
		param.put("type", String.valueOf(type));
		param.put("name", userid);
		if (gender != null) {
			// Only "m" maps to 男 (male); any other non-null value, including an empty one, maps to
			// 女 (female). A null gender leaves reference1 out.
			param.put("reference1", gender.equals("m") ? "男" : "女");
		}
		if (city != null)
			param.put("city", city);
		param.put("nickname", nickname);
		param.put("head", head);
		param.put("headOri", head);
		param.put("password", password);
		if ("" != null) {
			param.put("signature", "");
		}
		param.put("reference2", "1");
		// 表示成功获取了第三方返回的数据
		runOnUiThread(new RegisterRunnable(this, param));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
			case 10:
				// Only result code 10 on the registration request is handled. A non-empty returned
				// username is prefilled and focus moves to the password.
				if (requestCode == REGISTER_REQUEST_CODE) {
					FileCache.showShortToast(this, getString(R.string.register_success));
					String username = data.getStringExtra("username");
					if (!TextUtils.isEmpty(username)) {
						this.accountEdit.setText(username);
						this.passwordEdit.setFocusable(true);
						this.passwordEdit.requestFocus();
					}
				}
				break;
		}
	}

	/**
	 * 登录操作
	 *
	 * @param name
	 * @param password
	 * @param encryption
	 *            是否采用MD5进行加密
	 */
	final void login(String name, String password, String type,
			final int loginType, boolean encryption) {
		Map<String, String> param = new HashMap<String, String>();
		// Example: login("bob", "pw", null, 1, true) sends name "bob", pwd as the MD5 of "pw",
		// loginType "2" and lt "1", with no type. The loginType argument goes to "lt"; the
		// "loginType" entry is always "2".
		password = encryption ? CommonUtils.md5(password) : password;
		param.put("name", name);
		param.put("pwd", password);
		param.put("loginType", "2");
		if (!TextUtils.isEmpty(type)) {
			param.put("type", type);
		}
		param.put("lt", String.valueOf(loginType));
		// A new task is created on each call, and the field keeps the latest one so the back
		// handlers and onDestroy can cancel it.
		loginTask = new LoginTask(this);
		loginTask.execute(param);
	}

	/**
	 * 不加密、loginType 为 0 的登录
	 */
	final void loginPlain(String name, String password, String type) {
		login(name, password, type, 0, false);
	}

	/**
	 * Stores the user in the application first, then reports success only when its id is not -1. A
	 * null user ends in an exception, which the catch turns into false.
	 */
	static boolean saveLoginUser(UserBean currentUser) {
		boolean isSuccess = false;
		try {
			BaseApplication.getInstance().setCurrentUser(currentUser);
			isSuccess = currentUser.getId() != -1;
		}
		catch (Exception e) {
			e.printStackTrace();
			DebugLog.error(e.getMessage());
			isSuccess = false;
		}
		return isSuccess;
	}

	final void runBackgroundTask() {
		// Each call starts a plain thread that is not tracked, so onDestroy does not stop it.
		new Thread(new HeadQueryRunnable(this)).start();
	}

	@Override
	public void onBackPressed() {
		// Pending tasks are cancelled before the default back handling runs.
		if (CommonUtils.isPending(loadingTask))
			loadingTask.cancel(true);
		if (CommonUtils.isPending(loginTask))
			loginTask.cancel(true);
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU: {
				return true;
			}
			case KeyEvent.KEYCODE_BACK: {
				// While a task is pending, back only cancels it and keeps the screen open, so a
				// second press is needed to leave.
				if (CommonUtils.isPending(loadingTask)
						|| CommonUtils.isPending(loginTask)) {
					if (CommonUtils.isPending(loadingTask))
						loadingTask.cancel(true);
					if (CommonUtils.isPending(loginTask))
						loginTask.cancel(true);
					return false;
				}
				finishActivity();
				// Returning false without calling super means the default back handling does not
				// start from this key.
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (CommonUtils.isPending(loginTask))
			loginTask.cancel(true);
		if (CommonUtils.isPending(loadingTask))
			loadingTask.cancel(true);
		// Unsubscribing stops the avatar callback from running after the screen is destroyed.
		com.peltemex.xishiguanjia.tip.help.CommonUtils.unsubscribeAll(this.subscription);
		// The isRecycled check keeps recycle from being called on a bitmap that is already
		// released.
		if (this.avatarBitmap != null
				&& !this.avatarBitmap.isRecycled())
			this.avatarBitmap.recycle();
	}


}
