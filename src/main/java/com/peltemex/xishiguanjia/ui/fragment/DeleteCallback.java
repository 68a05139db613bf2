/*
 * Handles the server's answer to deleting a demand. On success it posts a DemandEvent on the RxBus
 * and finishes the hosting activity; otherwise it shows the error toast.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.event.DemandEvent;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.utils.FileCache;

import org.json.JSONObject;

/**
 * A deleted demand is dropped from the lists (DemandEvent 1 reloads them) and its detail closes.
 */
final class DeleteCallback extends RequestCallBack<String> {
    private SquareDetailFragment fragment;

    DeleteCallback(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            if (new JSONObject(responseInfo.result).optBoolean("success")) {
                // The event is posted before the activity check, so it goes out even when the
                // answer arrives after the fragment has lost its activity.
                RxBus.getDefault().post(new DemandEvent(1));
                // Without an activity there is nothing to finish, and the method still returns
                // without a toast.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                return;
            }
        } catch (Exception e) {
            // falls through to the failure toast
        }
        // Reached for a false or missing success flag and for a body that does not parse.
        FileCache.showShortToast(fragment.getActivity(), R.string.load_msg_error);
    }

    @Override
    public final void onFailure(Exception error, String msg) {
        FileCache.showShortToast(fragment.getActivity(), R.string.load_msg_error);
    }
}
