/*
 * Handles the server reply to an identity submission. On success it notifies other screens over
 * RxBus, opens the result screen and closes this one; otherwise it shows a failure toast and
 * leaves the form open so the user can retry.
 */
package com.peltemex.xishiguanjia.ui.auththenticate;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.AuthStatusEvent;
import com.peltemex.xishiguanjia.event.AuthSuccessEvent;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import rx.functions.Action1;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class AuthSubmitAction implements Action1<BaseBean> {
	private AuthenticateIdentityActivity activity;

	AuthSubmitAction(AuthenticateIdentityActivity authenticateIdentityActivity) {
		this.activity = authenticateIdentityActivity;
	}

	@Override public final void call(BaseBean result) {
		// Dismissed first, on every outcome, so the dialog opened by AuthProgressAction never
		// stays up.
		CommonUtils.dismissLoading();

		// A null reply is treated the same as a reply whose success flag is false.
		if (result != null && result.success) {
			FileCache.showShortToast(activity.getApplicationContext(), R.string.toast_auth_submit_success);

			// Both events carry the value 2 to whichever subscribers listen for them.
			RxBus.getDefault().post(new AuthSuccessEvent(2));

			RxBus.getDefault().post(new AuthStatusEvent(2));

			AuthenticateResultActivity.start(activity, activity.getString(R.string.personal_authenticate_identity_result_title),
			                                 activity.getString(R.string.personal_authenticate_identity_result_msg));

			// The result screen is started before this activity closes, so the user lands on it
			// directly.
			activity.finishActivity();
		} else {
			FileCache.showShortToast(activity.getApplicationContext(), R.string.toast_auth_submit_fail);
		}
	}
}
