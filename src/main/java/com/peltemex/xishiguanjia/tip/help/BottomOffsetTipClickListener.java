package com.peltemex.xishiguanjia.tip.help;

import android.view.View;

/**
 * Closes a guide bubble shown below its anchor, moved by an offset when it is tapped.
 */
final class BottomOffsetTipClickListener implements View.OnClickListener {
    private final TipBubble tipBubble;

    BottomOffsetTipClickListener(TipBubble tipBubble) {
        this.tipBubble = tipBubble;
    }

    @Override
    public void onClick(View v) {
        tipBubble.dismiss();
    }
}
