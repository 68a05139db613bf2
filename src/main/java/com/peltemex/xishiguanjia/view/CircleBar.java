package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with an arc of sweep degrees and the score in its middle. A numeric score animates the
 * arc and the number up from zero (CircleBarAnimation); any other text is shown as it is.
 */
public class CircleBar extends View {
    /** Degrees drawn now, and the degrees to reach. */
    float progress;
    float targetProgress;
    /** The score text, and the number shown while it animates. */
    String targetValue = "0";
    float displayValue;
    private boolean numeric;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleBar(Context context) {
        this(context, null);
    }

    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(0xFFE0E0E0);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(6 * density);
        arcPaint.setColor(0xFFFF8A00);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
        textPaint.setColor(0xFFFF8A00);
    }

    public void setSweepAngle(float sweepAngle) {
        targetProgress = sweepAngle;
    }

    public void setText(String text) {
        targetValue = text;
        try {
            Float.parseFloat(text);
            numeric = true;
        } catch (NumberFormatException e) {
            numeric = false;
        }
        clearAnimation();
        if (numeric) {
            CircleBarAnimation animation = new CircleBarAnimation(this);
            animation.setDuration(1000);
            startAnimation(animation);
        } else {
            progress = targetProgress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        canvas.drawArc(oval, -90, progress, false, arcPaint);
        String text = numeric && displayValue != Float.parseFloat(targetValue)
                ? String.valueOf(Math.round(displayValue)) : targetValue;
        canvas.drawText(text, size / 2, size / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
