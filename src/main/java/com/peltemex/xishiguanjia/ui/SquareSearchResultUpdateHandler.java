package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Redraws after an update, but only in personal mode.
 */
final class SquareSearchResultUpdateHandler extends in.srain.cube.views.loadmore.e {

    private SquareSearchResultActivityV2 activity;

    SquareSearchResultUpdateHandler(SquareSearchResultActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void a(PtrFrameLayout frame) {
        // Team mode makes no change here.
        if (SquareSearchResultActivityV2.isPersonalMode(activity)) {
            activity.userAdapter.notifyDataSetChanged();
        }
    }

}
