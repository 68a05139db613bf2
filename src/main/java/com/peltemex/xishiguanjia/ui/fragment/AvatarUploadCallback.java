/*
 * Handles the server's answer to an avatar upload. A JSON body whose success flag is true reloads
 * the profile fragment, and every other outcome shows the short error toast.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.FileCache;

import org.json.JSONObject;

/**
 * A saved avatar reloads the profile, so the new picture shows.
 */
final class AvatarUploadCallback extends RequestCallBack<String> {
    private PersonalInformationFragment fragment;

    AvatarUploadCallback(PersonalInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            // optBoolean yields false for a missing key, so a body without success goes to the
            // toast, as a false flag or an unparsable body does.
            if (new JSONObject(responseInfo.result).optBoolean("success")) {
                fragment.reload();
                return;
            }
        } catch (Exception e) {
            // falls through to the failure toast
        }
        FileCache.showShortToast(fragment.getActivity(), R.string.load_msg_error);
    }

    @Override
    public final void onFailure(Exception error, String msg) {
        FileCache.showShortToast(fragment.getActivity(), R.string.load_msg_error);
    }
}
