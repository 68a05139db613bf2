/*
 * ProgressBar subclass that adds no behaviour of its own; both constructors pass straight through,
 * the second letting it be inflated from a layout.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Round progress shown while a picture loads.
 */
public class DonutProgress extends ProgressBar {

    public DonutProgress(Context context) {
        super(context);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
