package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class ScheduleRefreshListener implements in.srain.cube.views.ptr.e {
    private UnEffectiveScheduleFragment fragment;

    ScheduleRefreshListener(UnEffectiveScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(PtrFrameLayout frame, View content) {
        return com.bumptech.glide.load.a.a_2.a(fragment.listView);
    }

    @Override
    public void a() {
        // seenKeys is cleared so month title rows are rebuilt from the first page.
        UnEffectiveScheduleFragment.access$3000(fragment, 1);
        fragment.seenKeys.clear();
        fragment.loadData();
    }
}
