/*
 * Asks the server to send a recovery code to a phone number. doInBackground returns a mixed
 * Object: Integer 0 on success, the server's msg String on a reported failure, -1 with no phone,
 * and -2 when the request throws. onPostExecute hides the indicator. If the fragment is still
 * added, 0 starts the countdown and shows a done toast, and a String is shown as a toast. -1 and
 * -2 show nothing.
 */
package com.peltemex.xishiguanjia.ui.fragment.forget;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送验证码的task
 */
final class SendCodeTask extends BaseAsyncTask<String, Void, Object> {

    private ForgetPasswordStepPhoneFragment fragment;

    private SendCodeTask(final ForgetPasswordStepPhoneFragment f) {
        fragment = f;
    }

    /**
     * The byte argument is ignored; it only reaches the private constructor.
     */
    SendCodeTask(final ForgetPasswordStepPhoneFragment f, byte b) {
        this(f);
    }

    /**
     * -1表示没有参数，-2表示接口返回过程出现异常
     * @param params 要提交的手机号码
     * @return 发送的结果，成功为0，失败为String错误信息
     */
    @Override
    protected final Object doInBackground(String[] params) {
        return sendCode(params);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(fragment.getActivity(), R.string.message_loading_code,
                false);
    }

    private static Object sendCode(String... params) {
        // Starts at -1, the value returned when no phone is passed.
        Object f = -1;
        if (params != null && params.length > 0) {
            String cellPhone = params[0];
            Map<String, String> map = new HashMap<String, String>();
            map.put("phone", cellPhone);
            try {
                BaseBean result = HttpUtils.getInstance()
                        .getDataByPost("https://api.service.example/xzbUser/forgetThePasswordSendCode",
                                map, Object.class);
                if (result != null && result.success) {
                    f = 0;
                } else {
                    // A reply with success false hands back its msg for the caller to show.
                    f = result.msg;
                }
            } catch (Exception e) {
                f = -2;
            }
        }
        return f;
    }

    /**
     * 发送验证码后的回调处理
     * @param result 发送结果
     */
    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        CommonUtils.dismissLoading();
        // equals with Integer 0 matches the boxed 0 from sendCode. -1, -2 and any String fail the
        // check.
        if (Integer.valueOf(0).equals(result)) {
            // 发送成功
            if (fragment.isAdded()) {
                fragment.sendCodeButton.startCountDown();
                FileCache.showShortToast(fragment.getActivity().getApplicationContext(),
                        R.string.msg_forget_password_send_done);
            }
        } else if (fragment.isAdded() && result instanceof String){
            FileCache.showShortToast(fragment.getActivity().getApplicationContext(),
                    String.valueOf(result));
        }
    }
}
