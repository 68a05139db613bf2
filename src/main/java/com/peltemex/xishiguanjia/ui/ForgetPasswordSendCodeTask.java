/*
 * Requests a password-reset verification code for a phone number in the background. onPreExecute
 * shows a loading indicator, and requestSendCode posts the phone and encodes the outcome in its
 * return value. onPostExecute then hides the indicator and either starts the code button's
 * countdown with a success toast or shows the server's message.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;

final class ForgetPasswordSendCodeTask extends BaseAsyncTask {

    private BindPhoneActivity activity;

    private ForgetPasswordSendCodeTask(BindPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored.
     */
    ForgetPasswordSendCodeTask(BindPhoneActivity activity, byte b) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return requestSendCode((String[]) params);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(activity, R.string.send_code_text, false);
    }

    /**
     * Returns 0 on success, the response's msg String when the response is unsuccessful, -2 when
     * anything in the try block throws, and -1 when no phone is passed.
     */
    private static Object requestSendCode(String... params) {
        int isSuccess = -1;
        if (params != null && params.length > 0) {
            String phone = params[0];
            BaseBean bean = null;
            Map<String, String> itemMap = new HashMap<String, String>();
            itemMap.put("phone", phone);
            try {
                String url = "https://app.backend.example/xzbUser/forgetThePasswordSendCode";
                bean = HttpUtils.getInstance().getDataByPost(url, itemMap, Object.class);
                if (bean != null && bean.success) {
                    isSuccess = 0;
                } else {
                    return bean.msg;
                }
            } catch (Exception e) {
                isSuccess = -2;
            }
        }
        return isSuccess;
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute(o);
        CommonUtils.dismissLoading();
        // Only 0 counts as success; -1 and -2 fall through, and the only visible effect is the
        // hidden loading indicator.
        if ((o instanceof Integer) && ((Integer) o).intValue() == 0) {
            activity.codeBt.startCountDown();
            FileCache.showShortToast(activity.getApplicationContext(), R.string.code_send_success);
        }else if(o instanceof String){
            FileCache.showShortToast(activity.getApplicationContext(),String.valueOf(o)); 
        }
    }
}
