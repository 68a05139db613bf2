package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.schedule.v2.ScheduleV3ListActivity;

/**
 * The search icon of the schedule search screen opens the logged-in user's schedule lists.
 */
final class SearchClickListener implements View.OnClickListener {
    private ScheduleSearchFragment fragment;

    SearchClickListener(ScheduleSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ScheduleV3ListActivity.start(fragment.getActivity(), BaseApplication.getCurrentUserId());
    }
}
