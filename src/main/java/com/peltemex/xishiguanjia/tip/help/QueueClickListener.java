package com.peltemex.xishiguanjia.tip.help;

import android.view.View;

/**
 * The tap action of a guide queue: goes on to the queue's next bubble. The tapped view carries the
 * TipBubble that runs the queue as its tag.
 */
final class QueueClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Object runner = v.getTag();
        if (runner instanceof TipBubble) {
            ((TipBubble) runner).next();
        }
    }
}
