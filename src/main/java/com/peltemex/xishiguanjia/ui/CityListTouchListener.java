/*
 * Hides the soft keyboard on any touch of the view it is attached to, and returns false so the
 * view still scrolls and handles clicks.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;

import android.view.MotionEvent;
import android.view.View;

import com.peltemex.xishiguanjia.utils.CommonUtils;

final class CityListTouchListener
    implements android.view.View.OnTouchListener
{
    private Activity activity;

    CityListTouchListener(Activity citychooseactivityv2)
    {
        activity = citychooseactivityv2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        CommonUtils.hideSoftInput(activity);
        return false;
    }
}
