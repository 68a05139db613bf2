package com.peltemex.xishiguanjia.ui;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Redraws the profession list adapter.
 */
final class ProfessionListUpdateHandler extends in.srain.cube.views.loadmore.e {

    private SingleProfessionListActivity activity;

    ProfessionListUpdateHandler(SingleProfessionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(PtrFrameLayout frame) {
        activity.userAdapter.notifyDataSetChanged();
    }

}
