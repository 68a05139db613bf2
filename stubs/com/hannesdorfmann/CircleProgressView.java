/* Stand-in for CircleProgressView (not served): a spinning arc shown while a load runs. */
package com.hannesdorfmann;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean started;
    private long startTime;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF3F8FE0);
    }

    /** Starts or stops the spinning. */
    public void setStart(boolean start) {
        if (start && !started) {
            startTime = System.currentTimeMillis();
        }
        started = start;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float angle = (System.currentTimeMillis() - startTime) % 1000L * 0.36f;
        canvas.drawArc(bounds, angle, 270f, false, paint);
        postInvalidateOnAnimation();
    }
}
