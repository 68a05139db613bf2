/*
 * Handles a failed identity submission stream by closing the loading dialog and showing the same
 * failure toast that AuthSubmitAction uses for an unsuccessful reply.
 */
package com.peltemex.xishiguanjia.ui.auththenticate;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import rx.functions.Action1;

final class AuthSubmitErrorAction implements Action1<Throwable> {
	private AuthenticateIdentityActivity activity;

	AuthSubmitErrorAction(AuthenticateIdentityActivity authenticateIdentityActivity) {
		this.activity = authenticateIdentityActivity;
	}

	@Override public final void call(Throwable error) {
		// Must run before the toast so the dialog does not outlive the failed request.
		CommonUtils.dismissLoading();
		FileCache.showShortToast(activity.getApplicationContext(), R.string.toast_auth_submit_fail);
	}
}
