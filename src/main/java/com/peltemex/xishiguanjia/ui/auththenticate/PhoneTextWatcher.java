/*
 * Watches the phone field and enables the send-code button only while the text passes
 * isMobileNumber. When the number becomes valid, focus moves to the code field. Only
 * afterTextChanged does any work.
 */
package com.peltemex.xishiguanjia.ui.auththenticate;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

/**
 * @Description: 根据手机号是否有效启用获取验证码按钮
 */
final class PhoneTextWatcher implements TextWatcher {

	PhoneTextWatcher(AuthenticateCellphoneActivity activity) {
		this.activity = activity;
	}
	
	private AuthenticateCellphoneActivity activity;
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		String phone = s.toString();
		// Runs after every edit. Deleting one digit from a valid number disables the button again,
		// and each edit that leaves a valid number moves focus to the code field.
		if (!CommonUtils.isMobileNumber(phone)) {
			activity.codeButton.setEnabled(false);
		} else {
			activity.codeButton.setEnabled(true);
			activity.codeInput.requestFocus();
		}
	}
	
}
