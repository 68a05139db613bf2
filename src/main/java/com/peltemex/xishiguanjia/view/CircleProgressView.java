/*
 * Draws a grey full ring with a green arc over it, starting at the top and sweeping clockwise.
 * setProgress starts a ValueAnimator from the current progress to the target and hands each frame
 * to CircleProgressUpdateListener.
 */
package com.peltemex.xishiguanjia.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise to progress percent. setProgress animates from the current value.
 */
public class CircleProgressView extends View {
    /**
     * Percent of the ring to fill; onDraw maps 100 to 360 degrees.
     */
    int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int target) {
        // Starts from the value drawn now, so a new call while another animation runs continues
        // from that point. No duration is set, so the ValueAnimator default of 300 ms applies.
        ValueAnimator animator = ValueAnimator.ofInt(progress, target);
        animator.addUpdateListener(new CircleProgressUpdateListener(this));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // Insetting by the stroke width keeps the stroke, which is centred on the oval, inside the
        // view.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // One Paint serves both arcs, so its colour is set again before each draw.
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFF77B900);
        // Starts at -90 degrees, the top; progress 25 sweeps 360 * 25 / 100 = 90 degrees, a
        // quarter ring.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
    }
}
