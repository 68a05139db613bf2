package com.peltemex.xishiguanjia.ui.fragment;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

/**
 * Hands the loaded profile (the "data" object of a successful answer) to the UI handler, message
 * 1; anything else is message 0.
 */
final class ProfileLoadCallback extends RequestCallBack<String> {
    private PersonalInformationFragment fragment;

    ProfileLoadCallback(PersonalInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject result = new JSONObject(responseInfo.result);
            if (result.optBoolean("success") && result.optJSONObject("data") != null) {
                fragment.uiHandler.obtainMessage(1, result.getJSONObject("data")).sendToTarget();
                return;
            }
        } catch (Exception e) {
            // falls through to the failure message
        }
        fragment.uiHandler.sendEmptyMessage(0);
    }

    @Override
    public final void onFailure(Exception error, String msg) {
        fragment.uiHandler.sendEmptyMessage(0);
    }
}
