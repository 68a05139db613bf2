/*
 * Handles the answer to a follow request. A true success flag shows the fixed success text. A
 * parsed answer without it shows the server's msg. An unparsable body or a failed request shows
 * the generic error.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.FileCache;

import org.json.JSONObject;

/**
 * Tells whether the follow was saved.
 */
final class FollowCallback extends RequestCallBack<String> {
    private PersonalInformationFragment fragment;

    FollowCallback(PersonalInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject result = new JSONObject(responseInfo.result);
            // {"success":true} returns after the fixed toast, while a parsed answer whose flag is
            // false or missing falls through to the msg toast below.
            if (result.optBoolean("success")) {
                FileCache.showShortToast(fragment.getActivity(), R.string.attention_user_success);
                return;
            }
            FileCache.showShortToast(fragment.getActivity(), result.optString("msg"));
        } catch (Exception e) {
            FileCache.showShortToast(fragment.getActivity(), R.string.load_msg_error);
        }
    }

    @Override
    public final void onFailure(Exception error, String msg) {
        FileCache.showShortToast(fragment.getActivity(), R.string.load_msg_error);
    }
}
