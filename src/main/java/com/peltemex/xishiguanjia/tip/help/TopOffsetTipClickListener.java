package com.peltemex.xishiguanjia.tip.help;

import android.view.View;

/**
 * Closes a guide bubble shown above its anchor, moved by an offset when it is tapped.
 */
final class TopOffsetTipClickListener implements View.OnClickListener {
    private final TipBubble tipBubble;

    TopOffsetTipClickListener(TipBubble tipBubble) {
        this.tipBubble = tipBubble;
    }

    @Override
    public void onClick(View v) {
        tipBubble.dismiss();
    }
}
