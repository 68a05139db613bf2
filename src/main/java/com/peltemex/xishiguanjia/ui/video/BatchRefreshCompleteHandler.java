package com.peltemex.xishiguanjia.ui.video;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class BatchRefreshCompleteHandler extends in.srain.cube.views.loadmore.e {
    private VideoBatchManagerV2Activity activity;

    BatchRefreshCompleteHandler(VideoBatchManagerV2Activity activity) {
        this.activity = activity;
    }

    /**
     * Redraws the whole grid from the adapter's list once the refresh completes.
     */
    @Override
    public final void a(PtrFrameLayout ptrFrameLayout) {
        activity.adapter.notifyDataSetChanged();
    }
}
