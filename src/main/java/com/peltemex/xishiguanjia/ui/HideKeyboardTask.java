/*
 * Hides the soft keyboard for the given activity when run, as a Runnable that can be posted or
 * scheduled.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;

import com.peltemex.xishiguanjia.utils.CommonUtils;

final class HideKeyboardTask
    implements Runnable
{
    private Activity activity;

    HideKeyboardTask(Activity citychooseactivityv2)
    {
        activity = citychooseactivityv2;
    }

    @Override
    public final void run()
    {
        CommonUtils.hideSoftInput(activity);
    }
}
