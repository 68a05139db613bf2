package com.peltemex.xishiguanjia.tip.help;

import android.graphics.Color;

/**
 * The colours of a guide bubble: its background and text, and the dimmed layer laid over the
 * screen while it shows.
 */
public class TipStyle {
    public int backgroundColor = Color.WHITE;
    public int textColor = Color.parseColor("#333333");
    public int overlayColor = Color.parseColor("#99000000");
}
