package com.peltemex.xishiguanjia.task;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a verification code to a phone number (POST /xzbUser/forgetThePasswordSendCode, as the
 * phone binding does) and hands the outcome to the callback: Integer 0 when sent, the server's
 * message when refused, -1 without a number, -2 when the request failed.
 */
public class SendVerifyCodeTask extends BaseAsyncTask<String, Void, Object> {

    /**
     * Receives the outcome on the main thread.
     */
    public interface Callback {
        void onResult(Object result);
    }

    private final Callback callback;

    public SendVerifyCodeTask(Callback callback) {
        this.callback = callback;
    }

    public final void start(String... params) {
        execute(params);
    }

    @Override
    protected Object doInBackground(String... params) {
        if (params == null || params.length == 0) {
            return -1;
        }
        Map<String, String> itemMap = new HashMap<String, String>();
        itemMap.put("phone", params[0]);
        try {
            BaseBean bean = HttpUtils.getInstance().getDataByPost(
                    "https://app.backend.example/xzbUser/forgetThePasswordSendCode", itemMap, Object.class);
            if (bean != null && bean.success) {
                return 0;
            }
            return bean == null ? -2 : bean.msg;
        } catch (Exception e) {
            return -2;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
