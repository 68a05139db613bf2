/*
 * Shows the order list's two guide bubbles once OrderListDelayCallback has posted this runnable.
 * Both bubbles are built from views on the callback's activity, the tab bar and the orders pager.
 * They are handed together to showQueuedPopups under TipPosition.ORDER_LIST, and the tab bubble's
 * click listener is a NoopClickListener.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.view.Gravity;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.TipBubble;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.tip.help.TipPosition;

final class GuideDialogRunnable implements Runnable {

    private OrderListDelayCallback callback;

    GuideDialogRunnable(OrderListDelayCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds both guide bubbles, one under tabGroup and one centred on the pager that holds the
     * lists, then passes them in that order to showQueuedPopups for TipPosition.ORDER_LIST.
     */
    @Override
    public final void run() {
        TipBubble bubble = null;
        // This runs on the Handler that OrderListDelayCallback creates, 200 ms after onAction, so
        // tabGroup and the pager are read only after that delay.
        bubble = CommonUtils.showPopupBottomWithClick(callback.activity,
                callback.activity.getString(R.string.guide_order_tab_message),
                null, callback.activity.tabGroup, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 1,
                new NoopClickListener(this));

        TipBubble bubble2 = CommonUtils.showAlphaPopup(callback.activity,
                callback.activity.getString(R.string.guide_order_list_message_part1),
                callback.activity.getString(R.string.guide_order_list_message_part2),
                callback.activity.findViewById(R.id.orders_pager), Gravity.CENTER, true, 1);
        CommonUtils.showQueuedPopups(callback.activity,
                TipPosition.ORDER_LIST, bubble, bubble2);
    }
}
