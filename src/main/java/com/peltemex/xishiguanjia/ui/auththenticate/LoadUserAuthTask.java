/*
 * Loads the current user's identity record off the main thread and hands it to the activity for
 * display. onPreExecute opens a loading dialog, doInBackground fetches the record, and
 * onPostExecute either shows it or warns, then closes the dialog.
 */
package com.peltemex.xishiguanjia.ui.auththenticate;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserAuth;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

final class LoadUserAuthTask extends BaseAsyncTask {
	private AuthenticateIdentityActivity activity;

	private LoadUserAuthTask(AuthenticateIdentityActivity authenticateIdentityActivity) {
		this.activity = authenticateIdentityActivity;
	}

	/**
	 * The byte argument is ignored; it only selects this package-visible constructor, which
	 * delegates to the private one.
	 */
	LoadUserAuthTask(AuthenticateIdentityActivity authenticateIdentityActivity, byte unused) {
		this(authenticateIdentityActivity);
	}

	@Override protected final Object doInBackground(Object[] params) {
		return fetchUserAuth();
	}

	@Override protected final void onPostExecute(Object o) {
		UserAuth userAuth = (UserAuth) o;

		// Passes the already cast value on to the base task's own post-execute handling.
		super.onPostExecute(userAuth);

		if (userAuth != null) {
			activity.showUserAuth(userAuth);
		} else {
			// The fetch failed. A warning is shown only when the stored card-auth status is 1, 2
			// or 3; any other status fails silently.
			if (activity.personalInfo.getIsCardAuth() == 2 || activity.personalInfo.getIsCardAuth() == 1
			    || activity.personalInfo.getIsCardAuth() == 3) {
				FileCache.showShortToast(activity.getApplicationContext(), R.string.toast_auth_get_user_info_fail);
			}
		}

		// Runs on both branches, closing the dialog opened in onPreExecute.
		CommonUtils.dismissLoading();
	}

	@Override protected final void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingRes(activity, R.string.toast_auth_get_user_info_ing, false);
	}

	/**
	 * Returns null when the request throws, the reply is null, or its success flag is false, so
	 * callers only need to handle one failure value.
	 */
	private static UserAuth fetchUserAuth() {
		// The id is appended to the request path; a null id becomes the text "null".
		Long currentUserId = BaseApplication.getCurrentUserId();

		try {
			BaseBean baseBean = HttpUtils.getInstance().getDataByGet(
					"https://app.backend.example/xzbUserCardauth/" + currentUserId, null, UserAuth.class);

			if (baseBean != null && baseBean.success) {
				UserAuth userAuth = (UserAuth) baseBean.data;
				return userAuth;
			}
		} catch (Exception e) {
		}

		return null;
	}
}
