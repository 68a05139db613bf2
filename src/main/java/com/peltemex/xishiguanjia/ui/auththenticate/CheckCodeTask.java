/*
 * Requests an SMS verification code for a phone number in the background and reports the outcome
 * on the cellphone screen. requestCheck turns the server reply into the SUCCESS marker or the
 * server's message. onPostExecute shows a sent toast on SUCCESS. On any other result it toasts
 * that result and stops the send button's countdown so the user can retry.
 */
package com.peltemex.xishiguanjia.ui.auththenticate;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:  获取短信验证码返回结果处理逻辑
 */
public final class CheckCodeTask extends BaseAsyncTask {
	
	public CheckCodeTask(AuthenticateCellphoneActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The cellphone screen whose context shows the toasts and whose codeButton is stopped on
	 * failure.
	 */
	private AuthenticateCellphoneActivity activity;
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return requestCheck((String[])params);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		String res = (String)result;
		super.onPostExecute(res);
		
		// Any result other than SUCCESS, whether the server's message or ERROR, is used directly
		// as the toast text.
		if (StringUtils.isNotBlank(res) && StringUtils.equals(CHECK_RES_SUCC, res)) {
			FileCache.showShortToast(activity.getApplicationContext(), R.string.forget_sending_if_info);
		} else {
			FileCache.showShortToast(activity.getApplicationContext(), res);
			activity.codeButton.stopCountDown();
		}
		
	}
	
	private static final String CHECK_RES_SUCC = "SUCCESS";
	private static final String CHECK_RES_ERROR = "ERROR";
	
	/**
	 * 发送验证码
	 */
	private static String requestCheck(String... params) {
		// result stays null when no phone is given. Once a request is attempted it starts as
		// ERROR, so a thrown exception returns ERROR.
		String result = null;
		if (params != null && params.length > 0) {
			Long userId = BaseApplication.getCurrentUserId();
			String phone = params[0];
			Map<String, String> postParams = new HashMap<String, String>();
			// The phone goes as the reference1 parameter of a GET whose path ends with the current
			// user id.
			postParams.put("reference1", phone); // 手机号码
			result = CHECK_RES_ERROR;
			try {
				BaseBean checkCodeBean = HttpUtils.getInstance().getDataByGet("https://app.example/xzbUserAuth/V3/" + userId, postParams, Object.class);
				result = (checkCodeBean != null && checkCodeBean.success.booleanValue())? CHECK_RES_SUCC : checkCodeBean.msg;
			} catch (Exception ex) {
				// 请求失败时返回 ERROR
			}
		}
		return result;
	}
}
