/*
 * Handles the server's answer to a password change for ModifyPasswordFragment. Both outcomes first
 * close the fragment's progress dialog. The body is parsed as a BaseBean, and only an explicit
 * success of true stores the new password and dismisses the fragment. Otherwise the server's msg,
 * or the generic failure text, is toasted.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * A saved change keeps the new encoded password for the next automatic log on and closes the
 * dialog; a refused one leaves the dialog open with the server's message.
 */
final class ModifyPasswordCallback extends RequestCallBack<String> {
    private ModifyPasswordFragment fragment;
    /**
     * The encoded new password, stored as the user's password only after the server confirms the
     * change.
     */
    private String encodedPassword;

    ModifyPasswordCallback(ModifyPasswordFragment fragment, String encodedPassword) {
        this.fragment = fragment;
        this.encodedPassword = encodedPassword;
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        dismissProgress();
        BaseBean<Object> bean = CommonUtils.fromJsonToken(responseInfo.result,
                new TypeToken<BaseBean<Object>>() {
                }, "yyyy-MM-dd HH:mm:ss");
        // A missing or unparsable body, or a null success flag, counts as failure. The null checks
        // keep the Boolean from throwing when it is unboxed.
        if (bean != null && bean.success != null && bean.success) {
            CommonUtils.setUserPassword(encodedPassword);
            FileCache.showShortToast(null, R.string.modify_password_success);
            fragment.dismissAllowingStateLoss();
        } else if (bean != null && !StringUtils.isBlank(bean.msg)) {
            FileCache.showShortToast(null, bean.msg);
        } else {
            FileCache.showShortToast(null, R.string.modify_password_failure);
        }
    }

    @Override
    public final void onFailure(Exception error, String msg) {
        dismissProgress();
        FileCache.showShortToast(null, R.string.modify_password_failure);
    }

    /**
     * Handles both a dialog that was never created and one that is already closed.
     */
    private void dismissProgress() {
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }
}
