package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Text with links whose touches count only when they hit a link (ClickableMovementMethod sets
 * clicked), so a touch elsewhere reaches the list row behind it.
 */
public class ClickableTextView extends TextView {
    boolean clicked;

    public ClickableTextView(Context context) {
        super(context);
    }

    public ClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        clicked = false;
        super.onTouchEvent(event);
        return clicked;
    }
}
