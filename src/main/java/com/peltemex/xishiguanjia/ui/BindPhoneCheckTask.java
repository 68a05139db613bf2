/*
 * Checks a phone binding on a background thread: onPreExecute shows a loading indicator,
 * doInBackground issues a GET whose path carries the token and the code, and onPostExecute hides
 * the indicator and either opens InitUserInfoActivity with the entered phone number or shows an
 * error toast.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

final class BindPhoneCheckTask extends BaseAsyncTask {

    private BindPhoneActivity activity;
    private BindPhoneCheckTask(BindPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; it only delegates to the private constructor.
     */
    BindPhoneCheckTask(BindPhoneActivity activity, byte b) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return checkUserBinding((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object o) {
        Boolean boundState = (Boolean) o;
        super.onPostExecute(boundState);
        CommonUtils.dismissLoading();
        // checkUserBinding returns a non-null Boolean on every path, so this unboxing cannot fail.
        if (boundState) {
            InitUserInfoActivity.start(activity, activity.phoneFloatText.getText().toString());
            activity.finishWithExitAnimation();
        } else {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.bind_error_text);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(activity, R.string.did_bind_text, false);
    }

    /**
     * Expects params[0] as the code and params[1] as the token; with fewer than two params, a null
     * or unsuccessful response, or any exception, it returns false.
     */
    private static Boolean checkUserBinding(String... params) {
        boolean boundState = false;
        if (params != null && params.length > 1) {
            String code = params[0];
            String token = params[1];
            try {
                String url = "https://app.backend.example/xzbUser/" + token + "/" + code;
                BaseBean obj = HttpUtils.getInstance().getDataByGet(url, null, Object.class);
                if (obj != null && obj.success) {
                    boundState = true;
                }
            } catch (Exception e) {
                boundState = false;
            }
        }
        return boundState;
    }

}
