/*
 * When run, shows the pending-request tip over the personal-info content layout and keeps the
 * returned object in the activity's pendingRequest field.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.toast.TipBuilder;

final class PersonalInfoDialogRunnable implements Runnable {
    private PersonalInfoSelfActivity activity;

    PersonalInfoDialogRunnable(PersonalInfoSelfActivity a) {
        activity = a;
    }

    @Override
    public final void run()
    {
        activity.pendingRequest = new TipBuilder().show(activity, activity
                .getString(R.string.pending_request),
                activity.contentLayout, R.layout.common_toast_tip_layout, 1000);
    }
}
