/*
 * Verifies the phone and SMS code from the phone step off the UI thread, with params[0] as the
 * phone and params[1] as the code. checkPhoneCode sends a GET with both in the path and returns
 * true only on a non-null reply flagged success. A loading indicator covers the request. On
 * success it posts BusEvent code 2 with the phone and code; otherwise it shows a failure toast.
 */
package com.peltemex.xishiguanjia.ui.fragment.forget;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.BusEvent;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * 用于校验验证码的task
 */
final class PhoneCodeVerifyTask extends BaseAsyncTask<String, Object, Boolean> {

    private ForgetPasswordStepPhoneFragment fragment;

    private PhoneCodeVerifyTask(ForgetPasswordStepPhoneFragment f) {
        fragment = f;
    }

    /**
     * The byte argument is ignored; it only reaches the private constructor.
     */
    PhoneCodeVerifyTask(ForgetPasswordStepPhoneFragment f, byte b) {
        this(f);
    }

    @Override
    protected final Boolean doInBackground(String[] param) {
        return checkPhoneCode(param);
    }

    @Override
    protected final void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        CommonUtils.dismissLoading();
        if (success) {
            BusEvent event = new BusEvent(2);
            // The phone and code are read from the edit fields when the task completes, not from
            // the submitted params, so edits made during the request are what gets posted.
            event.phone = fragment.phoneEdit.getText().toString();
            event.code = fragment.codeEdit.getText().toString();
            RxBus.getDefault().post(event);
        } else {
            FileCache.showShortToast(fragment.getActivity().getApplicationContext(),
                    R.string.msg_forget_password_code_verify_failure);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(fragment.getActivity(),
                R.string.message_loading, false);
    }

    /**
     * 检查验证码是否有效
     * @param params 要提交的手机号和验证码
     * @return 校验结果
     */
    private static Boolean checkPhoneCode(String... params) {
        Boolean f = false;
        // Fewer than two params, an exception, a null reply or success false all give false. The
        // path is the code, a slash, then the phone.
        if (params != null && params.length > 1) {
            String cellPhone = params[0];
            String verifyCode = params[1];
            try {
                BaseBean result = HttpUtils.getInstance()
                        .getDataByGet("https://api.service.example/xzbUser/" +verifyCode + "/" + cellPhone,
                                null, Object.class);
                if (result != null && result.success) {
                    f = true;
                }
            } catch (Exception e) {
            }
        }
        return f;
    }
}
