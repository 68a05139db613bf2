/*
 * One-shot layout listener on the voice button. On the first global layout it removes itself and
 * posts ScrollToVoiceRunnable on the activity's handler after 300 ms, storing the runnable as
 * activity.delayedTask.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.ViewTreeObserver;

final class WriteScheduleGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Package-visible so ScrollToVoiceRunnable can reach the activity through it.
     */
    final WriteScheduleLayoutCallback layoutCallback;


    WriteScheduleGlobalLayoutListener(WriteScheduleLayoutCallback layoutCallback) {
        this.layoutCallback = layoutCallback;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first keeps later layout passes from posting the scroll again.
        layoutCallback.activity.voiceBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        layoutCallback.activity.delayedTask = new ScrollToVoiceRunnable(this);
        layoutCallback.activity.handler.postDelayed(layoutCallback.activity.delayedTask, 300);
    }
}
