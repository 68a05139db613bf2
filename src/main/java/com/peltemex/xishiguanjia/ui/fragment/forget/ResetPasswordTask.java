/*
 * Resets a forgotten password off the main thread for ForgetPasswordStepSetPasswordFragment.
 * onPreExecute shows a blocking loading dialog. doInBackground posts the fragment's phone, code
 * and the new password to the server. onPostExecute hides the dialog and shows a success or
 * failure toast, and on success it also calls the fragment's notifyPasswordReset.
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

final class ResetPasswordTask extends BaseAsyncTask {

    private ForgetPasswordStepSetPasswordFragment fragment;

    ResetPasswordTask(ForgetPasswordStepSetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The params array is cast to String[], and only its first element is used, as the new
        // password.
        return resetPassword((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The unboxing needs a non-null result, and resetPassword returns either true or false on
        // every path.
        Boolean value = (Boolean) result;
        super.onPostExecute(value);
        CommonUtils.dismissLoading();
        if (value) {
            FileCache.showShortToast(fragment.getActivity().getApplicationContext(), R.string.modify_password_success);
            ForgetPasswordStepSetPasswordFragment.notifyPasswordReset(fragment);
        } else {
            FileCache.showShortToast(fragment.getActivity().getApplicationContext(), R.string.modify_password_failure);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoadingRes(fragment.getActivity(), R.string.wait_operating, false);
    }

    private Boolean resetPassword(String... strings) {
        // With null or empty input no request is made and the result is false.
        if (strings != null && strings.length > 0) {
            Map<String, String> params = new HashMap<>();
            params.put("phone", fragment.cellphone);
            params.put("code", fragment.code);
            // The raw password goes through utils CommonUtils.md5 before it is sent; cellphone and
            // code are read from the fragment fields at this point.
            params.put("newpassword", com.peltemex.xishiguanjia.utils.CommonUtils.md5(strings[0]));
            try {
                BaseBean bean = HttpUtils.getInstance().getDataByPost(
                        "https://app.example/user/V2", params, Object.class);
                // Success needs a non-null bean whose success flag is set. A null bean, a false
                // flag or any exception thrown by the request all fall through to false.
                if (bean != null && bean.success) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }
}
