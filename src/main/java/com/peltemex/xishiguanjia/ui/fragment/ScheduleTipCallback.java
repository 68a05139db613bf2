/*
 * Builds three guide bubbles for the schedule screen, on the add button, the second right text
 * view and the left text view. They are queued through showQueuedPopups so they appear one after
 * another in that order. Only the first bubble gets a click listener, and that listener does
 * nothing.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.Gravity;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.TipBubble;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.tip.help.TipPosition;
import com.peltemex.xishiguanjia.utils.ActionCallback;

class ScheduleTipCallback implements ActionCallback {
    private ScheduleFragmentV2 fragment;

    ScheduleTipCallback(ScheduleFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction() {
        TipBubble item1 = CommonUtils.showPopupBottomWithClick(fragment.getActivity(), fragment.getString(R.string.guide_schedule_item1), null,
                fragment.addBtn, Gravity.TOP | Gravity.LEFT, 1, new EmptyClickListener(this));

        TipBubble item2 = CommonUtils.showPopupBottom(fragment.getActivity(), fragment.getString(R.string.guide_schedule_item3), null,
                fragment.rightTv2, Gravity.BOTTOM | Gravity.LEFT, true, 1, 0);
        TipBubble item3 = CommonUtils.showPopupBottom(fragment.getActivity(), fragment.getString(R.string.guide_schedule_item2), null,
                fragment.leftTv, Gravity.BOTTOM | Gravity.RIGHT, true, 1, 0);

        CommonUtils.showQueuedPopups(fragment.getActivity(), TipPosition.DEFAULT, item1, item2, item3);
    }
}
