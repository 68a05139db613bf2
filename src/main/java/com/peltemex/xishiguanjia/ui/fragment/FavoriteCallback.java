/*
 * Shows the server's msg from its JSON answer to a bookmark request as a toast, whatever the
 * success flag says. Only an unparsable body or a failed request shows the generic error toast.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.FileCache;

import org.json.JSONObject;

/**
 * Tells the outcome of saving or removing the bookmark, with the server's message.
 */
final class FavoriteCallback extends RequestCallBack<String> {
    private SquareDetailFragment fragment;

    FavoriteCallback(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject result = new JSONObject(responseInfo.result);
            // The success flag is not read here, so a refused bookmark shows the server's own
            // message just as a saved one does.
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
