/*
 * On its own thread, sets the first-install flag to false. The task passed to the constructor is
 * not kept.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class ClearGuideFlagRunnable implements Runnable {

    ClearGuideFlagRunnable(SplashNavigationTask task) {
    }

    @Override
    public final void run() {
        CommonUtils.markFirstInstall(false);
    }

}
