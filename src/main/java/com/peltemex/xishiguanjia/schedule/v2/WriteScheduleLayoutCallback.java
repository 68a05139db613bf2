/*
 * Action callback that gives the activity a new Handler and attaches a
 * WriteScheduleGlobalLayoutListener to the voice button, which later schedules the scroll to the
 * voice tip.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.os.Handler;

import com.peltemex.xishiguanjia.utils.ActionCallback;

final class WriteScheduleLayoutCallback implements ActionCallback {
    final WriteScheduleV2Activity activity;

    WriteScheduleLayoutCallback(WriteScheduleV2Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onAction() {
        // The handler must exist before the layout listener fires, since the listener posts onto
        // activity.handler; it is bound to the thread that runs onAction.
        activity.handler = new Handler();
        activity.voiceBtn.getViewTreeObserver().addOnGlobalLayoutListener(new WriteScheduleGlobalLayoutListener(this));
    }
}
