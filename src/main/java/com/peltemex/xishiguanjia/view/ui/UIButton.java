/*
 * Adds a pressed highlight to UIBaseButton: a second paint in the same shape is drawn over the
 * finished button, invisible at alpha 0 and shown at pressedAlpha while a finger is down.
 */
package com.peltemex.xishiguanjia.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.peltemex.xishiguanjia.R;

public class UIButton extends UIBaseButton {

    /**
     * Click Color
     */
    private int color;
    /**
     * Click Alpha
     */
    private int pressedAlpha = 48;
    private Paint paint2;

    public UIButton(Context context) {
        super(context);
    }

    public UIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public UIButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        super.initAttributes(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UIButton);
        // Index 5 overrides the default pressed alpha of 48 out of 255; index 0 is the highlight
        // colour, defaulting to color_pressed.
        pressedAlpha = a.getInteger(5, pressedAlpha);
        color = a.getColor(0, getResources().getColor(R.color.color_pressed));
        a.recycle();

        //Paint
        paint2 = new Paint();
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(color);
        // Must follow setColor, which also sets the alpha from the colour.
        paint2.setAlpha(0);
        paint2.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (shape == 0) {
            // The radius is slightly under half the width; a width of 100 gives about 47.5 instead
            // of 50.
            canvas.drawCircle(width / 2, height / 2, width / 2.1038F, paint2);
        } else {
            RectF rect = new RectF();
            rect.set(0, 0, width, height);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN shows the highlight and only UP or CANCEL hides it; a MOVE leaves it as it is.
        // The event always goes on to the button, so click handling is unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                paint2.setAlpha(pressedAlpha);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                paint2.setAlpha(0);
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

}
