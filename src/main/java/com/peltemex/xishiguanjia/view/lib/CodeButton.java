/*
 * A MyButton subclass that only passes its constructor arguments through, the two-argument form
 * using a default style of 0; cancel does nothing.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.util.AttributeSet;

public class CodeButton extends  MyButton {


    public CodeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void cancel() {
    }
}
