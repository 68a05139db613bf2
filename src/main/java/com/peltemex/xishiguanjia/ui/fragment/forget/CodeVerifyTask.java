/*
 * Checks a phone number and SMS code against the server off the UI thread, with params[0] as the
 * phone and params[1] as the code. A loading indicator covers the request. On success it posts a
 * BusEvent with code 2 carrying the fragment's cellphone on RxBus. Otherwise it shows a failure
 * toast.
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
 * 验证码校验的task
 */
final class CodeVerifyTask extends BaseAsyncTask<String, Void, Boolean> {

    private ForgetPasswordStepCodeFragment fragment;

    private CodeVerifyTask(ForgetPasswordStepCodeFragment f) {
        fragment = f;
    }

    /**
     * The byte argument is ignored; it only reaches the private constructor.
     */
    CodeVerifyTask(ForgetPasswordStepCodeFragment f, byte b) {
        this(f);
    }

    @Override
    protected final Boolean doInBackground(String[] param) {
        return checkCode(param);
    }

    @Override
    protected final void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        CommonUtils.dismissLoading();
        // checkCode always returns a non-null Boolean, so unboxing here cannot throw.
        if (success) {
            BusEvent event = new BusEvent(2);
            // The phone sent on is the fragment's cellphone field, not the params passed to
            // execute.
            event.phone = fragment.cellphone;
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
     * 检查验证码是否正确
     * @param params 手机号及短信验证码
     * @return true表示校验通过
     */
    private static Boolean checkCode(String... params) {
        Boolean f = false;
        // Both values are required. With fewer than two params, an exception, a null reply or
        // success false, the answer is false. The path puts the code before the phone, so code
        // 1234 and phone 13800000000 end in 1234/13800000000.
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
