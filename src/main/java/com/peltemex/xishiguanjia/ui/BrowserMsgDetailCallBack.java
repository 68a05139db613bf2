/*
 * Handles the reply to the message detail request for BrowserMsgActivity. Either way it first
 * closes the progress dialog, found by its class-name tag. A successful reply that carries data
 * stores the message in the activity and shows it. A failed request, or a reply without success or
 * data, shows a toast and finishes the screen.
 */
package com.peltemex.xishiguanjia.ui;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.MessageBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonProgressDialogFragment;
import com.peltemex.xishiguanjia.utils.FileCache;

/**
 * Takes the loaded message into the activity and shows it; a failed load or a missing message
 * closes the screen with a toast. The progress dialog of loadDetail is closed either way.
 */
final class BrowserMsgDetailCallBack extends RequestCallBack<String> {
    private final BrowserMsgActivity activity;

    BrowserMsgDetailCallBack(BrowserMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        dismissProgress();
        BaseBean<MessageBean> bean = CommonUtils.fromJsonToken(responseInfo.result,
                new TypeToken<BaseBean<MessageBean>>() {
                }, "yyyy-MM-dd HH:mm:ss");
        // success is a Boolean, so the null check must come before unboxing it; a reply that is
        // null, false or has no data is taken as a deleted message.
        if (bean != null && bean.success != null && bean.success && bean.data != null) {
            activity.message = bean.data;
            activity.showDetail();
        } else {
            FileCache.showShortToast(activity.getApplicationContext(), R.string.demand_deleted);
            activity.finish();
        }
    }

    @Override
    public void onFailure(Exception error, String msg) {
        dismissProgress();
        FileCache.showShortToast(activity.getApplicationContext(), R.string.operate_failed);
        activity.finish();
    }

    private void dismissProgress() {
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag(CommonProgressDialogFragment.class.getName());
        // findFragmentByTag gives null when no dialog has the tag. dismissAllowingStateLoss still
        // works after the activity has saved its state.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }
}
