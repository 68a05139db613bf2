package com.peltemex.xishiguanjia.ui.fragment;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Hands one page of the square to the fragment; a failed request shows the empty state.
 */
final class SquareListCallback extends RequestCallBack<String> {
    private SquareFragment fragment;

    SquareListCallback(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        if (fragment.getView() != null) {
            fragment.handleListResponse(responseInfo.result);
        }
    }

    @Override
    public final void onFailure(Exception error, String msg) {
        if (fragment.listView != null) {
            fragment.listView.completeRefresh();
            fragment.showEmptyState();
        }
    }
}
