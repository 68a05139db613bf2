/*
 * Delayed task, posted by WriteScheduleGlobalLayoutListener, that scrolls the write-schedule
 * screen to its bottom and shows a timed voice tip popup anchored at the voice button.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.Gravity;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class ScrollToVoiceRunnable implements Runnable {
    private WriteScheduleGlobalLayoutListener listener;

    ScrollToVoiceRunnable(WriteScheduleGlobalLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Any exception is swallowed, so the scroll and tip are simply skipped.
        try {
            int[] location = new int[2];
            // The button position is read before the scroll, so y is based on the layout as it was
            // before scrolling.
            listener.layoutCallback.activity.voiceBtn.getLocationOnScreen(location);
            // Each 0 argument is an UNSPECIFIED measure spec, so getMeasuredHeight gives the
            // content's full wanted height.
            listener.layoutCallback.activity.rootScrollView.measure(0, 0);
            int all = listener.layoutCallback.activity.rootScrollView.getMeasuredHeight();
            // y is the gap from the button's top to the measured height; a height of 2400 with the
            // button at 1800 gives 600, which is passed to the popup.
            int y = all - location[1];
            listener.layoutCallback.activity.rootScrollView.scrollTo(0, all);
            CommonUtils.showPopupBottomTimed(listener.layoutCallback.activity, null, listener.layoutCallback.activity.getString(R.string.title_voice_tips), listener.layoutCallback.activity.voiceBtn, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 5, y);
        }
        catch (Exception ex) {

        }
    }
}
