/*
 * Forwards every touch on the schedule area to the activity's shared gesture detector and reports
 * the event as consumed whenever that detector returns true.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.MotionEvent;
import android.view.View;

/**
 * 类说明：日程区域的手势监听
 */
final class CalendarTouchListener2 implements View.OnTouchListener {

    private CalendarActivity activity;

    CalendarTouchListener2(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
