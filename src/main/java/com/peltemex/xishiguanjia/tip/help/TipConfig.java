package com.peltemex.xishiguanjia.tip.help;

import android.view.View;
import android.view.animation.Animation;

/**
 * How a guide bubble (or a queue of them) behaves: above or below its anchor (TipPosition.TOP or
 * BOTTOM), its show and hide animations, and what a tap on it does.
 */
public class TipConfig {
    public int position = TipPosition.TOP;
    public Animation showAnimation;
    public Animation hideAnimation;
    public View.OnClickListener clickListener;
}
