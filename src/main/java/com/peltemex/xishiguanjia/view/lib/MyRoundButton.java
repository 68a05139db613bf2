/*
 * Button that shows a rounded gray_1 overlay while touched. Its press tracking matches MyButton:
 * the flag is set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL, and each change is
 * followed by a redraw.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.DebugLog;

public class MyRoundButton extends Button {

    private boolean pressed = false;
    private Paint paint;

    public MyRoundButton(Context context) {
        this(context, null);
    }

    public MyRoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRoundButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // One Paint is reused for every pressed frame, and its settings are reapplied in onDraw.
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pressed) {
            paint.setAntiAlias(true);
            paint.setColor(getResources().getColor(R.color.gray_1));
            paint.setStyle(Paint.Style.FILL);
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            // The corner radius comes from a dimension resource already converted to pixels, and
            // it is logged on every pressed frame.
            int radius = getResources().getDimensionPixelSize(R.dimen.layout_margin_large_2);
            DebugLog.debug("current radius:" + radius);
            canvas.drawRoundRect(rect, radius, radius, paint);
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
            // A move that leaves the button does not clear the flag; only lifting the finger or a
            // cancel does.
            case MotionEvent.ACTION_UP:
                pressed = false;
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }
}
