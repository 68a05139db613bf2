package com.peltemex.xishiguanjia.ui.order;

import in.srain.cube.views.loadmore.c_2;

final class EvaluateListLoadMoreListener implements c_2 {

    private EvaluateListActivity activity;

    EvaluateListLoadMoreListener(EvaluateListActivity activity) {
        this.activity = activity;
    }

    // loads the next page
    @Override
    public final void a() {
        activity.page++;
        activity.loadData();
    }

}
