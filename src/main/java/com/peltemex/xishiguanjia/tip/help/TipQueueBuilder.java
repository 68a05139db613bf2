package com.peltemex.xishiguanjia.tip.help;

import android.view.View;

/**
 * Collects the bubbles and settings of a guide queue (see TipQueue); order names the queue
 * (a TipPosition queue name).
 */
public class TipQueueBuilder {
    public TipBubble[] bubbles;
    public TipConfig config;
    public View.OnClickListener listener;
    public int order = TipPosition.DEFAULT;

    public TipQueue build() {
        return new TipQueue(bubbles, config != null ? config : new TipConfig(), listener, order);
    }
}
