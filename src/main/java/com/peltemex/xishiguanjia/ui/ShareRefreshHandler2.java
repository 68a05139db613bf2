/*
 * Pull-to-refresh handler for the share list. A pull is allowed only when activity.listView cannot
 * scroll further up, and a refresh restarts at page 1 so that ShareListTask replaces the rows.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class ShareRefreshHandler2 implements PtrHandler {
    private MyShareFragmentActivity activity;

    ShareRefreshHandler2(MyShareFragmentActivity fragmentactivity)
    {
        activity = fragmentactivity;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View header)
    {
        // The listView field is checked rather than the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, activity.listView, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame)
    {
        activity.page = 1;
        activity.requestData();
    }
}
