/*
 * Shows a loading dialog for identity submission when the submit stream starts; AuthSubmitAction
 * and AuthSubmitErrorAction each dismiss it.
 */
package com.peltemex.xishiguanjia.ui.auththenticate;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import rx.functions.Action0;

final class AuthProgressAction implements Action0 {
	private AuthenticateIdentityActivity activity;

	AuthProgressAction(AuthenticateIdentityActivity authenticateIdentityActivity) {
		this.activity = authenticateIdentityActivity;
	}

	@Override public final void call() {
		// The final false is passed through unchanged to showLoadingRes.
		CommonUtils.showLoadingRes(activity, R.string.toast_auth_submit_ing, false);
	}
}
