package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.utils.CommonUtils;

/**
 * Hides the soft keyboard; posted as a Runnable so it can run later.
 */
final class HideKeyboardTask
    implements Runnable
{
    private CityChooseActivityV2 activity;

    HideKeyboardTask(CityChooseActivityV2 citychooseactivityv2)
    {
        activity = citychooseactivityv2;
    }

    @Override
    public final void run()
    {
        CommonUtils.hideSoftInput(activity);
    }
}
