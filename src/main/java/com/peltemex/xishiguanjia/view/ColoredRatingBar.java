/*
 * RatingBar subclass that adds no behaviour of its own; both constructors pass straight through,
 * the second letting it be inflated from a layout.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Star rating of an evaluation.
 */
public class ColoredRatingBar extends RatingBar {

    public ColoredRatingBar(Context context) {
        super(context);
    }

    public ColoredRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
