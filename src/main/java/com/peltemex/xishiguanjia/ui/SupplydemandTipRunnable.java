/*
 * Shows the supply-demand hint popup anchored on headerLayout and keeps the returned object in the
 * activity's tourGuide field. It reaches the activity through the SupplydemandDelayedStarter that
 * posted it.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class SupplydemandTipRunnable implements Runnable {
    private SupplydemandDelayedStarter scheduler;

    SupplydemandTipRunnable(SupplydemandDelayedStarter starter) {
        scheduler = starter;
    }

    @Override
    public final void run()
    {
        scheduler.activity.tourGuide = CommonUtils.showPopupChecked(scheduler.activity, scheduler.activity.getString(R.string.tip_supply_demand), null, scheduler.activity.headerLayout, 81, 1);
    }
}
