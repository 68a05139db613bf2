/*
 * Allows the follow list to be pulled down only when its list view can be pulled at the top. On a
 * pull, it goes back to page 1 and requests the data again.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class FollowRefreshHandler implements PtrHandler {
    private MyFollowAndFollowedActivity activity;

    FollowRefreshHandler(MyFollowAndFollowedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.listView, header);
    }


    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // The page goes back to 1 before requestData runs, so a refresh always starts from the
        // first page.
        this.activity.page = 1;
        this.activity.requestData();
    }
}
