package com.peltemex.xishiguanjia.ui;

final class ShareLoadMoreListener2 implements in.srain.cube.views.loadmore.c_2 {
    private MyShareFragmentActivity activity;

    ShareLoadMoreListener2(MyShareFragmentActivity myfragmentactivity)
    {
        activity = myfragmentactivity;
    }

    @Override
    public final void a()
    {
        // Advances one page before requesting. ShareListTask rolls it back if that page comes back
        // empty.
        activity.page = 1 + activity.page;
        activity.requestData();
    }
}
