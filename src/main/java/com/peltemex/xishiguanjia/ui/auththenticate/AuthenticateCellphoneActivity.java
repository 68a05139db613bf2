/*
 * Verifies the user's phone with a number and an SMS code. PhoneTextWatcher enables the send-code
 * button while the number is valid. The send button starts a countdown and runs CheckCodeTask. The
 * submit button runs SubmitAuthTask, which calls onPhoneAuthSuccess when the server accepts. Both
 * tasks and the watcher hold this activity and reach into codeButton and codeInput, which is why
 * those two fields are package-private. onDestroy cancels any task still pending.
 */
package com.peltemex.xishiguanjia.ui.auththenticate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.event.AuthStatusEvent;
import com.peltemex.xishiguanjia.event.CardStatusEvent;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ClearEditTextV2;
import com.peltemex.xishiguanjia.view.lib.CodeButtonV2;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * @Description: 手机认证
 */
public class AuthenticateCellphoneActivity extends AbstractBaseActivity implements
		View.OnClickListener, TitleBarClickListener {
	
	private CommonTitleBarView titleBar;
	private MyRoundButton submitButton;
	private ClearEditTextV2 phoneInput;
	/**
	 * Package-private so PhoneTextWatcher and CheckCodeTask, in the same package, can enable, stop
	 * or focus them.
	 */
	CodeButtonV2 codeButton;
	ClearEditTextV2 codeInput;
	
	/**
	 * 手机认证成功：通知其他页面并跳转认证结果页面
	 */
	void onPhoneAuthSuccess() {
		// Called by SubmitAuthTask after the server accepts. AuthStatusEvent(1) makes
		// AuthenticateActivity mark its phone row verified. CardStatusEvent(2) goes to any other
		// bus listener. The loading dialog from SubmitAuthTask.onPreExecute is dismissed here
		// before the result screen opens. Finishing afterwards takes this form off the back stack,
		// so back from the result screen skips it.
		FileCache.showShortToast(getApplicationContext(), R.string.personal_authenticate_cellphone_result_success);

		RxBus.getDefault().post(new AuthStatusEvent(1));
		RxBus.getDefault().post(new CardStatusEvent(2));
		CommonUtils.dismissLoading();
		
		AuthenticateResultActivity.start(this, 
				getString(R.string.personal_authenticate_cellphone_title), getString(R.string.personal_authenticate_cellphone_result_msg)); // 跳转认证结果页面
		
		finishActivity();
	}
	
	public static void start(Activity context) {
		Intent intent = new Intent(context, AuthenticateCellphoneActivity.class);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		titleBar = (CommonTitleBarView) findViewById(R.id.authenticate_cellphone_main_title_bar);
		titleBar.setMiddleText(R.string.personal_authenticate_center_title_cellphone);
		submitButton = (MyRoundButton)findViewById(R.id.authenticate_cellphone_ok_btn);
		phoneInput = (ClearEditTextV2) findViewById(R.id.authenticate_cellphone_et);
		codeButton = (CodeButtonV2)findViewById(R.id.authenticate_cellphone_code_send_btn);
		codeInput = (ClearEditTextV2) findViewById(R.id.authenticate_cellphone_code_et);
	}
	
	@Override
	protected final void initData() {

	}
	
	@Override
	protected final void bindListeners() {
		submitButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		// The watcher gets this activity so it can toggle codeButton and move focus to codeInput.
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		titleBar.setViewClickListener(this);
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.authenticate_cellphone_main;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Cancels only tasks that isPending reports as still running, so a finished or
		// never-started task is left alone.
		if (com.peltemex.xishiguanjia.utils.CommonUtils.isPending(checkCodeTask)) {
			checkCodeTask.cancel(true);
		}
		if (com.peltemex.xishiguanjia.utils.CommonUtils.isPending(submitTask)) {
			submitTask.cancel(true);
		}
	}
	
	
	/**
	 * Each holds the most recent task. A new one is created only when isNullOrCancelled accepts
	 * the current value, so a repeated tap cannot start a second task while that check fails.
	 */
	private CheckCodeTask checkCodeTask = null;
	private SubmitAuthTask submitTask = null;
	
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.authenticate_cellphone_code_send_btn :
			String verifyCellphone = phoneInput.getText().toString();
			// A blank or invalid number stops here with a toast. The countdown starts before the
			// task so the button is locked at once, and CheckCodeTask stops it again if sending
			// fails.
			if (StringUtils.isBlank(verifyCellphone) || !CommonUtils.isMobileNumber(verifyCellphone)) {
				FileCache.showShortToast(getApplicationContext(), R.string.personal_authenticate_cellphone_not_null);
			} else {
				codeButton.startCountDown();
				if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(checkCodeTask)) {
					checkCodeTask = new CheckCodeTask(this);
					checkCodeTask.execute(new String[] {
						verifyCellphone
					});
				}
			}
			
			break;

		case R.id.authenticate_cellphone_ok_btn :
			
			String cellphone = phoneInput.getText().toString();
			String code = codeInput.getText().toString();
			// The number is checked for format and the code only for blankness. They are passed in
			// this order because SubmitAuthTask reads params[0] as the phone and params[1] as the
			// code.
			if (StringUtils.isBlank(cellphone) || !CommonUtils.isMobileNumber(cellphone)) {
				FileCache.showShortToast(getApplicationContext(), R.string.personal_authenticate_cellphone_null);
			} else if (StringUtils.isBlank(code)) {
				FileCache.showShortToast(getApplicationContext(), R.string.personal_authenticate_cellphone_code_null);
			} else {
				if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(submitTask)) {
					submitTask = new SubmitAuthTask(this);
					submitTask.execute(new String[] {
						cellphone, code
					});
				}
				
			}
			
			break;

		default :
			
			break;
		}
		
	}
	

	/**
	 * The title bar's back button closes the form without submitting.
	 */
	@Override
	public final void onLeftClick() {
		finishActivity();
	}
	
	@Override
	public final void onRightClick() {
	}
	
}
