/*
 * Registration step where the user types a password twice. Phone and code come in through
 * newInstance and are also stored in the arguments Bundle, so onCreate can restore them when the
 * fragment is recreated. onActivityCreated finds the views, wires the title bar found in the
 * activity layout, and schedules the keyboard for the password field. When both entries pass the
 * checks, onClick posts a StepEvent(2) carrying phone, code and password on the RxBus.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.event.StepEvent;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ClearEditTextV2;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.ui.UIButton;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * 注册时设置密码
 *
 */
public class RegisterCodeStepFragment extends BaseFragment implements
		View.OnClickListener {
	private CommonTitleBarView titleBarView;
	/**
	 * Package-private so ShowKeyboardRunnable can show the keyboard for this field.
	 */
	ClearEditTextV2 passwordEdit;
	private ClearEditTextV2 confirmPasswordEdit;
	private UIButton nextStepBtn;
	private String phone;
	private String code;

	public static RegisterCodeStepFragment newInstance(String phone,
			String code, boolean requestLogon) {
		RegisterCodeStepFragment fragment = new RegisterCodeStepFragment();
		// The values are set on the fields and also put into the Bundle; only the Bundle copy
		// survives recreation, because onCreate reads it back.
		fragment.phone = phone;
		fragment.code = code;
		Bundle b = new Bundle();
		b.putBoolean("requestLogon", requestLogon);
		b.putString("phone", phone);
		b.putString("code", code);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments, the fields keep whatever newInstance or setPhone set.
		if (args != null) {
			phone = args.getString("phone");
			code = args.getString("code");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.register_layout_step_code, container,
				false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View root = getView();
		passwordEdit = (ClearEditTextV2) root.findViewById(R.id.user_pwd);
		confirmPasswordEdit = (ClearEditTextV2) root
				.findViewById(R.id.user_pwd_confirm);
		nextStepBtn = (UIButton) root.findViewById(R.id.code_next_step);
		// The title bar is looked up in the hosting activity, not in this fragment's view, so the
		// activity layout must contain code_title_bar.
		titleBarView = (CommonTitleBarView) getActivity().findViewById(
				R.id.code_title_bar);
		titleBarView.setViewClickListener(new CodeStepTitleBarListener(this));
		titleBarView.setMiddleText("注册");
		nextStepBtn.setOnClickListener(this);
		// ShowKeyboardRunnable runs 200 ms later on the password field's handler.
		passwordEdit.postDelayed(new ShowKeyboardRunnable(this), 200);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.code_next_step:
			boolean toStep = true;
			String password = passwordEdit.getText().toString();
			String confirmPassword = confirmPasswordEdit.getText().toString();
			// The checks run in order and only the first failure is shown: empty fields, then a
			// mismatch, then the length.
			if (StringUtils.isBlank(password)
					|| StringUtils.isBlank(confirmPassword)) {
				toStep = false;
				FileCache
						.showShortToast(BaseApplication.getInstance()
								.getApplicationContext(), "输入内容不能为空");
			} else if (!StringUtils.equals(password,
					confirmPassword)) {
				toStep = false;
				FileCache
						.showShortToast(BaseApplication.getInstance()
								.getApplicationContext(), "两次输入内容不一致");
			} else if (password.trim().length() < 6
					|| password.trim().length() > 16) {
				toStep = false;
				FileCache.showShortToast(BaseApplication.getInstance()
						.getApplicationContext(), "请输入6-16位的密码");
			}
			if (toStep) {
				StepEvent stepEvent = new StepEvent(2);
				stepEvent.phone = phone;
				stepEvent.code = code;
				// The password is read again from the field, untrimmed.
				stepEvent.password = passwordEdit.getText().toString();
				RxBus.getDefault().post(stepEvent);
			}
			break;
		}

	}

	public final void setPhone(String phone) {
		// Keeps the Bundle in step with the field, so a recreated fragment reads the new number in
		// onCreate.
		this.phone = phone;
		if (getArguments() != null) {
			getArguments().putString("phone", phone);
		}
	}
}
