package com.peltemex.xishiguanjia.ui;

import android.view.View;

import com.bumptech.glide.load.a.a_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class ShareRefreshHandler2 implements in.srain.cube.views.ptr.e {
    private MyShareFragmentActivity activity;

    ShareRefreshHandler2(MyShareFragmentActivity fragmentactivity)
    {
        activity = fragmentactivity;
    }

    @Override
    public final boolean a(PtrFrameLayout ptrframelayout, View view)
    {
        return a_2.a(activity.listView);
    }

    @Override
    public final void a()
    {
        // Pull-to-refresh restarts at page 1, so ShareListTask replaces the list instead of
        // appending.
        activity.page = 1;
        activity.requestData();
    }
}
