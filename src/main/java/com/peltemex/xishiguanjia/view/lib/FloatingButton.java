package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button showing a picked search value (date, city, price); tapping it opens the picker.
 */
public class FloatingButton extends Button {

    public FloatingButton(Context context) {
        super(context);
    }

    public FloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
