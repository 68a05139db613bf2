package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.utils.CommonUtils;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class ShareLoadMoreListener2 implements LoadMoreHandler {
    private MyShareFragmentActivity activity;

    ShareLoadMoreListener2(MyShareFragmentActivity myfragmentactivity)
    {
        activity = myfragmentactivity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer loadMoreContainer)
    {
        // Advances one page before requesting, unless a load is still running. ShareListTask rolls
        // it back if that page comes back empty.
        if (CommonUtils.isNullOrCancelled(activity.loadTask)) {
            activity.page = 1 + activity.page;
            activity.requestData();
        }
    }
}
