package com.peltemex.xishiguanjia.schedule.v2;

final class ScheduleLoadMoreListener implements in.srain.cube.views.loadmore.c_2 {
    private UnEffectiveScheduleFragment fragment;

    ScheduleLoadMoreListener(UnEffectiveScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // Moves to the next page. LoadScheduleListTask steps back if that page comes back empty.
        fragment.pageIndex = fragment.pageIndex + 1;
        fragment.loadData();
    }
}
