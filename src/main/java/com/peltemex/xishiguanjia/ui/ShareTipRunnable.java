/*
 * Shows the write-share hint popup under the title bar's right text view, aligned bottom-left,
 * reading the activity through the ShareDelayedStarter that posted it.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.Gravity;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class ShareTipRunnable implements Runnable {
    private ShareDelayedStarter scheduler;

    ShareTipRunnable(ShareDelayedStarter starter) {
        scheduler = starter;
    }
    @Override
    public final void run() {
        CommonUtils.showPopupBottomChecked(scheduler.activity, 
                scheduler.activity.getString(R.string.tip_write_share), null,
                scheduler.activity.titleBar.getRightTextView(), 
                Gravity.BOTTOM|Gravity.LEFT, 
                1);
    }
}
