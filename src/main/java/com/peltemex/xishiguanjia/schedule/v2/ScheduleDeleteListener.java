/*
 * Confirmation callback that, on ok, passes the dialog schedule's getReference4 value to
 * CommonUtils.callPhone; the schedule is read when ok runs, not when the callback is built.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.dialog.OkCallback;

final class ScheduleDeleteListener implements OkCallback{
    private ScheduleDetailDialog dialog ;

    ScheduleDeleteListener(ScheduleDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void ok() {
        CommonUtils.callPhone(dialog.schedule.getReference4());
    }
}
