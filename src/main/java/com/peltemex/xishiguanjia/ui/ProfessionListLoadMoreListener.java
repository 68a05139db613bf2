package com.peltemex.xishiguanjia.ui;

final class ProfessionListLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {

    private SingleProfessionListActivity activity;

    ProfessionListLoadMoreListener(SingleProfessionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // The page is raised before loading. An empty result makes the load task step it back.
        activity.pageIndex++;
        activity.loadData();
    }

}
