package com.peltemex.xishiguanjia.ui.order;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 评价列表刷新助手.
 */
final class EvaluateListRefreshHandler2 extends in.srain.cube.views.loadmore.e {

    private EvaluateListActivity activity;

    EvaluateListRefreshHandler2(EvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(PtrFrameLayout frameLayout) {
        // Only redraws the evaluation list from the data already held; it fetches nothing.
        this.activity.adapter.notifyDataSetChanged();
    }
}
