/*
 * Registration step that collects phone number, SMS code and password, and requires the service
 * agreement to be ticked. ButterKnife binds the views in onCreateView and releases them in
 * onDestroyView, together with the two Rx subscriptions. Requests go through
 * RegisterPhonePresenter: sendAuthCode is called from the code button and registerAccount from
 * nextStep. The presenter reports back through showPhone and showStep, and showStep posts
 * StepEvent(2) with the entered values when the type is 0. The agreement state is kept in the
 * check box's tag as "on" or "off".
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.base.holder.TaggedValue;
import com.peltemex.xishiguanjia.base.register.RegisterPhonePresenter;
import com.peltemex.xishiguanjia.base.view.impl.register.RegisterPhoneStepView;
import com.peltemex.xishiguanjia.event.StepEvent;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ClearEditTextV2;
import com.peltemex.xishiguanjia.view.lib.CodeButtonV2;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.ui.UIButton;

import rx.Subscription;

import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * 注册时输入手机号、验证码和密码
 *
 */
public class RegisterPhoneStepFragment extends BaseFragment implements
		View.OnClickListener, RegisterPhoneStepView<Object> {
	@Bind(R.id.title_bar)
	CommonTitleBarView titleBarView;
	@Bind(R.id.get_code_button)
	CodeButtonV2 getCodeBt;
	@Bind(R.id.phone_num)
	ClearEditTextV2 phoneFloatText;
	@Bind(R.id.code)
	ClearEditTextV2 codeEdit;
	@Bind(R.id.checkbox_service)
	ImageView serviceCheckBox;
	@Bind(R.id.tv_checkbox_agreement)
	TextView agreeText;
	@Bind(R.id.tv_user_protrol)
	TextView protrolText;
	@Bind(R.id.next_step)
	UIButton nextStepBtn;
	@Bind(R.id.register_pwd)
	ClearEditTextV2 passwordEdit;

	/**
	 * Both subscriptions are released in onDestroyView.
	 */
	Subscription registerSubscription;
	private Subscription codeSubscription;

	/**
	 * z is stored under "requestLogon" in the arguments.
	 */
	public static RegisterPhoneStepFragment newInstance(boolean z) {
		RegisterPhoneStepFragment fragment = new RegisterPhoneStepFragment();
		Bundle b = new Bundle();
		b.putBoolean("requestLogon", z);
		fragment.setArguments(b);
		return fragment;
	}

	/**
	 * 校验协议勾选、手机号、验证码和密码长度，通过后提交验证码校验
	 */
	void nextStep() {
		// The check calls equals on the tag, so the tag must already be non-null. The checks run
		// in order: agreement, phone format, blank code, then password length, and each failure
		// shows one toast and stops.
		if (!serviceCheckBox.getTag().equals("on")) {
			FileCache.showShortToast(getActivity().getApplicationContext(),
					R.string.register_v2_service_not_checked);
		} else {
			String phone = phoneFloatText.getText().toString();
			if (!CommonUtils.isMobileNumber(phone)) {
				FileCache.showShortToast(getActivity().getApplicationContext(),
						R.string.register_v2_cellphone_error);
			} else {
				String code = codeEdit.getText().toString();
				if (StringUtils.isBlank(code)) {
					FileCache.showShortToast(getActivity()
							.getApplicationContext(), R.string.register_code_not_null);
				} else if (passwordEdit.getText().toString().length() >= 6
						&& passwordEdit.getText().toString().length() <= 16) {
					// Only phone and code go to registerAccount; the password stays in its field
					// until showStep(0) reads it.
					registerSubscription = (new RegisterPhonePresenter(this))
							.registerAccount(phone, code);
				} else {
					FileCache.showShortToast(getActivity()
							.getApplicationContext(), R.string.register_password_length_failure);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.register_layout_step_phone,
				container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleBarView.setViewClickListener(new PhoneStepTitleBarListener(this));
		titleBarView.setMiddleText("注册");
		agreeText.setOnClickListener(this);
		getCodeBt.setOnClickListener(this);
		serviceCheckBox.setOnClickListener(new ServiceCheckClickListener(this));
		nextStepBtn.setOnClickListener(new PhoneStepNextClickListener(this));
		protrolText.setText(R.string.register_protocol);
		protrolText.setOnClickListener(new PrivacyAgreementClickListener(this));
	}

	@Override
	public void onStart() {
		super.onStart();
		// PhoneFloatTipRunnable runs 200 ms after onStart on the phone field's handler.
		phoneFloatText.postDelayed(new PhoneFloatTipRunnable(this), 200);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the keyboard for each of the three inputs when the fragment leaves the foreground.
		CommonUtils.hideKeyboard(phoneFloatText);
		CommonUtils.hideKeyboard(codeEdit);
		CommonUtils.hideKeyboard(passwordEdit);
	}

	@Override
	public void onClick(View v) {
		// agreeText and getCodeBt both route here. Any id other than the code button, including
		// agreeText, toggles the agreement box.
		if (v.getId() == R.id.get_code_button) {
			String str = phoneFloatText.getText().toString();
			if (!CommonUtils.isMobileNumber(str)) {
				FileCache.showShortToast(getActivity().getApplicationContext(),
						R.string.register_v2_cellphone_error);
			} else {
				codeSubscription = (new RegisterPhonePresenter(this))
						.sendAuthCode(str);
			}
		} else {
			if (serviceCheckBox.getTag().equals("on")) {
				serviceCheckBox.setTag("off");
				serviceCheckBox.setImageResource(R.drawable.regist_checkbox_off);
				// The next button is enabled only while the box is ticked, which matches the tag
				// check in nextStep.
				nextStepBtn.setEnabled(false);
			} else {
				serviceCheckBox.setTag("on");
				serviceCheckBox.setImageResource(R.drawable.regist_checkbox_on);
				nextStepBtn.setEnabled(true);
			}
		}
	}

	@Override
	public final void dismissDialog() {

	}

	@Override
	public final void showPhone(Object obj) {
		// An Integer means the code was sent, so the button starts its countdown and a toast
		// confirms it; a String is shown as the message. Both cases are skipped once isAdded is
		// false, when getActivity would return null.
		if (obj instanceof Integer) {
			if (isAdded()) {
				getCodeBt.startCountDown();
				FileCache.showShortToast(getActivity().getApplicationContext(),
						R.string.register_get_code_success);
			}
		} else if (isAdded() && obj instanceof String) {
			FileCache.showShortToast(getActivity().getApplicationContext(),
					String.valueOf(obj));
		}
	}

	@Override
	public final void showStep(int type) {
		// For type 0, phone, code and password are read from the fields at this moment. -1 and -2
		// show toasts, and any other value is ignored.
		if (type == 0) {
			StepEvent stepEvent = new StepEvent(2);
			stepEvent.phone = phoneFloatText.getText().toString();
			stepEvent.code = codeEdit.getText().toString();
			stepEvent.password = passwordEdit.getText().toString();
			RxBus.getDefault().post(stepEvent);
		} else {
			if (type == -1) {
				if (isAdded()) {
					FileCache.showShortToast(
							getActivity().getApplicationContext(),
							"验证码不正确或已失效,请重新获取验证码");
				}
			} else if (type == -2) {
				if (isAdded()) {
					FileCache.showShortToast(getActivity().getApplicationContext(),
							"服务异常");
				}
			}
		}
	}

	@Override
	public final void onSuccess(Object data) {
	}

	@Override
	public final void onError(TaggedValue taggedValue) {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The subscriptions are released first, then the binder sets the bound views to null.
		CommonUtils.unsubscribeAll(new Subscription[]{registerSubscription, codeSubscription});
		ButterKnife.unbind(this);
	}
}
