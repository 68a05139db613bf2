/*
 * Forwards every touch on the view it is attached to into the activity's gestureDetector and
 * returns whether the detector consumed the event.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.MotionEvent;
import android.view.View;

final class CalendarTouchListener implements View.OnTouchListener {
    private CalendarActivity activity ;

    CalendarTouchListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        return activity.gestureDetector.onTouchEvent(motionEvent);
    }
}
