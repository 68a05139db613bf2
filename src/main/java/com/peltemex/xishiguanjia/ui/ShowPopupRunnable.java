/*
 * Shows the add-success tip inside the supply-demand screen's root layout and keeps the returned
 * handle in pendingTask; the tip's confirm button opens square search and closes the screen.
 */
package com.peltemex.xishiguanjia.ui;

import android.widget.LinearLayout;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.popup.TipBuilder;

final class ShowPopupRunnable implements Runnable {
    final WriteSupplyDemandActivity activity;

    ShowPopupRunnable(WriteSupplyDemandActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        activity.pendingTask = new TipBuilder().show(activity, activity.getString(R.string.tip_my_supply_demand_add_success),
                (LinearLayout) activity.findViewById(R.id.relative_wsdt_root), R.color.common_title_text_color_red, new PopupConfirmClickListener(this));
    }
}
