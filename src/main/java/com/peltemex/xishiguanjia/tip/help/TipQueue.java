package com.peltemex.xishiguanjia.tip.help;

import android.view.View;

/**
 * Guide bubbles that show one after another: a tap on the one showing goes on to the next. The
 * queue's config gives the animations and the tap action of every step; the listener hears the tap
 * on the last bubble.
 */
public class TipQueue {
    public final TipBubble[] bubbles;
    public final TipConfig config;
    public final View.OnClickListener listener;
    public final int order;

    TipQueue(TipBubble[] bubbles, TipConfig config, View.OnClickListener listener, int order) {
        this.bubbles = bubbles;
        this.config = config;
        this.listener = listener;
        this.order = order;
    }
}
