/*
 * Runs a three-step quick registration in a single container, starting with the phone step and
 * swapping fragments when a StepEvent arrives on the RxBus. Step 1 moves to the code step, step 2
 * moves to the user info step, and step 3 asks the user to confirm leaving. The requestLogon flag
 * from the launching Intent is handed to each step and to the logon screen. The activity registers
 * on the bus in onStart and unregisters in onDestroy.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.event.StepEvent;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.fragment.register.RegisterCodeStepFragment;
import com.peltemex.xishiguanjia.ui.fragment.register.RegisterPhoneStepFragment;
import com.peltemex.xishiguanjia.ui.fragment.register.RegisterUserInfoStepFragment;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class RegisterQuickByStepActivity extends AbstractBaseActivity implements View.OnClickListener {

    private RegisterPhoneStepFragment phoneStepFragment;
    private RegisterCodeStepFragment codeStepFragment;
    private RegisterUserInfoStepFragment userInfoStepFragment;
    
	/**
	 * Finishes the calling activity right after starting this one, so the caller does not stay
	 * beneath the registration flow.
	 */
	public static void start(BaseFragmentActivity activity, boolean requestLogon) {
		Intent intent = new Intent(activity, RegisterQuickByStepActivity.class);
		intent.putExtra("requestLogon", requestLogon);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.in_enter,R.anim.in_enter_hide);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		disableSwipeBack();
		
		phoneStepFragment =  RegisterPhoneStepFragment.newInstance(getIntent().getBooleanExtra("requestLogon", false));
		// currentFragment is inherited state; switchFragment receives it as the fragment being
		// replaced, and onActivityResult forwards results to it.
		switchFragment(R.id.fl_container, currentFragment, phoneStepFragment, RegisterPhoneStepFragment.class.getName());
	}

	@Override
	protected final void initViews() {
	}

	@Override
	protected final void bindListeners() {
	}

	@Override
	protected final void initData() {
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_register_quick_by_step;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The isRegistered check stops repeated onStart calls from registering twice, since
		// unregistering happens only in onDestroy.
		if (!RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().register(this);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_header_back_btn:
			back();
			break;
		case R.id.btn_logon://去登录
			Intent intent = new Intent(this, LogonActivity.class);
			intent.putExtra("requestLogon", getIntent().getBooleanExtra("requestLogon", false));
			startActivity(intent);
			finishActivity();
			break;
		default:
			break;
		}
	}
	
	private void back() {

		ConfirmDialog dialog = new ConfirmDialog("您确认退出注册吗？", new RegisterQuickLogonListener(this));
		dialog.show(getSupportFragmentManager(), ConfirmDialog.class.getName() + "-cancel");

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled by back() without calling super, so it never finishes the
		// activity directly; other keys go to super.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		currentFragment.onActivityResult(requestCode, resultCode, data);
	}
	
	@BusReceiver
	public void onEventMainThread(StepEvent event) {

		// A repeated step-1 event reuses the code fragment and only updates its phone through
		// setPhone.
		if (event.step.intValue() == 1) {

			if (codeStepFragment == null) {
				codeStepFragment = RegisterCodeStepFragment.newInstance(event.phone, event.code, getIntent().getBooleanExtra("requestLogon", false));
			} else {
				codeStepFragment.setPhone(event.phone);
			}

			switchFragment(R.id.fl_container, currentFragment, codeStepFragment, RegisterCodeStepFragment.class.getName());

		} else if (event.step.intValue() == 2) {
			// The user info fragment is built once from the first step-2 event's phone, code and
			// password; later step-2 events switch to it without passing new values.
			if (userInfoStepFragment == null) {
				userInfoStepFragment = RegisterUserInfoStepFragment.newInstance(event.phone, event.code, event.password, getIntent().getBooleanExtra("requestLogon", false));
			}
			switchFragment(R.id.fl_container, currentFragment, userInfoStepFragment, RegisterUserInfoStepFragment.class.getName());
		} else if (event.step.intValue() == 3) {

			// Shows the same confirmation text as back(), but with
			// RegisterQuickLogonRetryListener.
			ConfirmDialog dialog = new ConfirmDialog("您确认退出注册吗？", new RegisterQuickLogonRetryListener(this));
			dialog.show(getSupportFragmentManager(), ConfirmDialog.class.getName() + "-cancel");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		RxBus.getDefault().unregister(this);
	}

}
