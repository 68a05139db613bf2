package com.peltemex.xishiguanjia.tip.help;

import android.view.View;

/**
 * Closes a guide bubble shown above its anchor when it is tapped.
 */
final class TopTipClickListener implements View.OnClickListener {
    private final TipBubble tipBubble;

    TopTipClickListener(TipBubble tipBubble) {
        this.tipBubble = tipBubble;
    }

    @Override
    public void onClick(View v) {
        tipBubble.dismiss();
    }
}
