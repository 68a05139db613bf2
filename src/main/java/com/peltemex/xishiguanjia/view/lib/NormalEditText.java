/*
 * An EditText that keeps the platform editTextStyle as its default style, through the chained
 * constructors, but replaces the background with a transparent drawable, which removes the default
 * field look.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.peltemex.xishiguanjia.R;

/**
 * 输入框
 */
public class NormalEditText extends EditText {

    public NormalEditText(Context context) {
        this(context, null);
    }

    public NormalEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NormalEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.transparent);
    }
}
