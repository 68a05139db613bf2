package com.peltemex.xishiguanjia.tip.help;

import android.view.View;

/**
 * Closes a guide bubble shown below its anchor when it is tapped.
 */
final class BottomTipClickListener implements View.OnClickListener {
    private final TipBubble tipBubble;

    BottomTipClickListener(TipBubble tipBubble) {
        this.tipBubble = tipBubble;
    }

    @Override
    public void onClick(View v) {
        tipBubble.dismiss();
    }
}
