/*
 * On its action, sets demandLoaded and posts SupplydemandTipRunnable 200 ms later on the
 * activity's existing weakHandler, which must therefore be set before this runs.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.utils.ActionCallback;

final class SupplydemandDelayedStarter implements ActionCallback {
    final MySupplydamendFragmentActivity activity;

    SupplydemandDelayedStarter(MySupplydamendFragmentActivity supplydemandActivity) {
        activity = supplydemandActivity;
    }

    @Override
    public final void onAction() {
        activity.demandLoaded = true;
        activity.delayedTask = new SupplydemandTipRunnable(this);
        activity.weakHandler.postDelayed(activity.delayedTask, 200L);
    }
}
