/*
 * Handles the answer of the automatic login after registration for RegisterSuccessStepFragment. A
 * successful answer with data that saveUserFrom accepts stores the phone and encoded password,
 * then opens InitUserInfoActivity when the current user has no profession, or MainActivity
 * otherwise, and finishes the screen. Any other answer shows the server's msg or a default login
 * failure text, and a network failure shows a network hint.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.InitUserInfoActivity;
import com.peltemex.xishiguanjia.ui.MainActivity;
import com.peltemex.xishiguanjia.utils.FileCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册成功后自动登录的回调: keeps the account and the user of a successful answer and opens the
 * profile completion or the main screen; otherwise shows the server's message.
 */
final class AutoLoginHandler extends RequestCallBack<String> {
	private RegisterSuccessStepFragment fragment;
	private String phone;
	private String encodedPassword;

	AutoLoginHandler(RegisterSuccessStepFragment fragment, String phone, String encodedPassword) {
		this.fragment = fragment;
		this.phone = phone;
		this.encodedPassword = encodedPassword;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// A callback that arrives after the fragment was detached does nothing, so getActivity is
		// never used while it is null.
		if (!fragment.isAdded()) {
			return;
		}
		String msg = null;
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			// msg is read before the success check, so a failed answer can still show the server's
			// own text.
			msg = json.optString("msg", null);
			JSONObject data = json.optJSONObject("data");
			// The account is stored only after saveUserFrom returns true, so a login whose data
			// was not saved leaves the stored phone and password unchanged.
			if (json.optBoolean("success") && data != null
					&& RegisterSuccessStepFragment.saveUserFrom(fragment, data)) {
				com.peltemex.xishiguanjia.tip.help.CommonUtils.setUserName(phone);
				com.peltemex.xishiguanjia.tip.help.CommonUtils.setUserPassword(encodedPassword);
				String profession = BaseApplication.getInstance().getCurrentUser().getProfession();
				// The profession may come back as the text "null", which counts as missing, like
				// an empty value.
				Class<?> next = TextUtils.isEmpty(profession) || "null".equalsIgnoreCase(profession)
						? InitUserInfoActivity.class : MainActivity.class;
				fragment.startActivity(new Intent(fragment.getActivity(), next));
				// Finishing the registration screen keeps the back button from returning to it
				// after login.
				fragment.getActivity().finish();
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached after a failed answer, rejected data or JSON that cannot be parsed; an empty msg
		// falls back to the default login failure text.
		FileCache.showShortToast(fragment.getActivity(),
				TextUtils.isEmpty(msg) ? fragment.getString(R.string.info_logon_fail) : msg);
	}

	@Override
	public void onFailure(Exception error, String msg) {
		// A failure that arrives after the fragment was detached shows no toast.
		if (fragment.isAdded()) {
			FileCache.showShortToast(fragment.getActivity(), R.string.txt_network_unavailable_hint);
		}
	}
}
