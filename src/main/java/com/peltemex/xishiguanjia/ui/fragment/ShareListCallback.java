package com.peltemex.xishiguanjia.ui.fragment;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Hands one page of the share list to the fragment; a failed request shows the empty state.
 */
final class ShareListCallback extends RequestCallBack<String> {
    private ShareFragment fragment;

    ShareListCallback(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        if (fragment.getView() != null) {
            fragment.handleListResponse(responseInfo);
        }
    }

    @Override
    public final void onFailure(Exception error, String msg) {
        if (fragment.getView() != null) {
            fragment.listView.completeRefresh();
            fragment.showEmptyState();
        }
    }
}
