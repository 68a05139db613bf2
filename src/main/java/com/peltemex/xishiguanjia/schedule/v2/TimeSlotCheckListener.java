/*
 * Maps the checked radio button of the time-slot group to the activity's type code: morning "1",
 * afternoon "2", night "3".
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.widget.RadioGroup;

/**
 * 类说明：时间段的checkedChangeListener
 */
final class TimeSlotCheckListener implements RadioGroup.OnCheckedChangeListener {

    private WriteScheduleV2Activity activity;

    TimeSlotCheckListener(WriteScheduleV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id matching none of the three buttons leaves type unchanged.
        if (checkedId == activity.timeMorningRb.getId()) {
            activity.type = "1";
        } else if (checkedId == activity.timeAfternoonRb.getId()) {
            activity.type = "2";
        } else if (checkedId == activity.timeNightRb.getId()) {
            activity.type = "3";
        }
    }
}
