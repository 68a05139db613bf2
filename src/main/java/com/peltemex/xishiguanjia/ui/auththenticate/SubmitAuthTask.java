/*
 * Submits the phone number and SMS code in the background. onPreExecute shows a non-cancelable
 * loading dialog. requestSubmit returns success or the server's message. onPostExecute hands
 * success to onPhoneAuthSuccess, which dismisses the dialog itself. Any other result is toasted
 * after the failure prefix, and the dialog is dismissed here.
 */
package com.peltemex.xishiguanjia.ui.auththenticate;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * @Description:  提交手机认证结果
 */
final class SubmitAuthTask extends BaseAsyncTask {
	
	SubmitAuthTask(AuthenticateCellphoneActivity activity) {
		this.activity = activity;
	}
	
	private AuthenticateCellphoneActivity activity;
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return requestSubmit((String[])params);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		String res = (String)result;
		super.onPostExecute(res);
		
		// The match ignores case, so any casing of "success" counts. Every other result, including
		// the fallback "error", goes to the failure branch.
		if (StringUtils.equalsIgnoreCase(SUBMIT_RES_SUCC, res)) {
			activity.onPhoneAuthSuccess();
		} else {
			FileCache.showShortToast(activity.getApplicationContext(), activity.getString(R.string.personal_authenticate_cellphone_result_fail) + res);
			CommonUtils.dismissLoading();
		}
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		CommonUtils.showLoadingRes(activity, R.string.wait_operating, false);
	}
	
	private static final String SUBMIT_RES_SUCC = "success";
	
	/**
	 * 提交手机号和验证码
	 */
	private static String requestSubmit(String... params) {
		// Starts as "error", so fewer than two params or a thrown exception both return "error".
		// The code, phone and user id become path segments of a POST sent with null params.
		String result = "error";
		if (params != null && params.length > 1) {
			String phone = params[0];
			String code = params[1];
			Long userId = BaseApplication.getCurrentUserId();
			try {
				BaseBean submitBean = HttpUtils.getInstance().getDataByPost("https://app.example/xzbUser/" + code + "/" + phone + "/" + userId, null, Object.class);
				result = (submitBean != null && submitBean.success.booleanValue())? SUBMIT_RES_SUCC : submitBean.msg;
			} catch (Exception ex) {
				// 请求失败时返回 error
			}
			
		}
		return result;
	}
}
