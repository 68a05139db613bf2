/*
 * When run, posts the given map to the save-field endpoint. A JSON answer with success true
 * reloads the profile fragment; any other answer, or a failed request, shows the error toast. The
 * map is sent exactly as passed in, so the caller puts in the field and the user's id.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.http.HttpClientProxy;
import com.peltemex.xishiguanjia.utils.FileCache;

import org.json.JSONObject;

import java.util.Map;

/**
 * Saves the field (with the user's id) and shows the profile again once it is saved.
 */
final class FieldSaveRunnable implements Runnable {
    private PersonalInformationFragment fragment;
    private Map<String, String> params;

    FieldSaveRunnable(PersonalInformationFragment fragment, Map<String, String> params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public final void run() {
        // post only starts the request, so run returns before the answer. The anonymous callback
        // then works on the fragment held here, which may by then have lost its activity.
        HttpClientProxy.getInstance().post("https://app.example/xzbUser/savefield", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    if (new JSONObject(responseInfo.result).optBoolean("success")) {
                        fragment.reload();
                        return;
                    }
                } catch (Exception e) {
                    // falls through to the failure toast
                }
                // Reached for a false or missing success flag and for a body that is not JSON.
                FileCache.showShortToast(fragment.getActivity(), R.string.load_msg_error);
            }

            @Override
            public void onFailure(Exception error, String msg) {
                FileCache.showShortToast(fragment.getActivity(), R.string.load_msg_error);
            }
        });
    }
}
