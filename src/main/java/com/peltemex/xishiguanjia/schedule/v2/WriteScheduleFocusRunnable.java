/*
 * Runnable that calls CommonUtils.hideKeyboard on the edit text of the write-schedule activity's
 * title field when it runs.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class WriteScheduleFocusRunnable implements Runnable {
    private WriteScheduleV2Activity activity;

    WriteScheduleFocusRunnable(WriteScheduleV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonUtils.hideKeyboard(activity.title.getEditText());
    }
}
