/*
 * Button that darkens itself with a gray_1 overlay while a finger is held on it, tracking the
 * press in its own flag rather than in the view's pressed state.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.peltemex.xishiguanjia.R;

public class MyButton extends Button {

    private boolean pressed = false;

    public MyButton(Context context) {
        this(context, null);
    }

    public MyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pressed) {
            // drawColor fills the whole canvas after super.onDraw, so the overlay covers both the
            // background and the text.
            canvas.drawColor(getResources().getColor(R.color.gray_1));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                pressed = false;
                invalidate();
                break;
        }
        // Passing on super's result keeps normal click handling working.
        return super.onTouchEvent(event);
    }
}
