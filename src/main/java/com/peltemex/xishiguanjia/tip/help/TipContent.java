package com.peltemex.xishiguanjia.tip.help;

import android.view.Gravity;

/**
 * What a guide bubble says: the description (its first, bold line) and the extra text under it,
 * and the gravity (resourceId) that places it against its anchor. closeId is kept as given.
 */
public class TipContent {
    public String description;
    public String extra;
    public int resourceId = Gravity.CENTER;
    public int closeId;
}
