/*
 * Draws the steps itself in onDraw. The setters only store values, and build() requests the new
 * layout and redraw. Each label gets an equal cell of the padded width with its dot centred in the
 * cell, and the bar leading to a dot from the one before is drawn first.
 */
package com.peltemex.xishiguanjia.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress of an order as a row of steps: a dot per label joined by a bar, with the label under
 * each dot. Steps up to the current one are drawn in the progress colour. Set up with the setters,
 * then build(); reset() clears it for a new set of labels.
 */
public class StepsView extends View {
    private String[] labels;
    /**
     * -1 means no step is done, so every dot and bar is drawn in barColor.
     */
    private int currentStep = -1;
    private int progressColor = 0xFF77B900;
    private int barColor = 0xFFCCCCCC;
    private int labelColor = 0xFF666666;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepsView(Context context) {
        this(context, null);
    }

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is 12 sp; both the measured height and the label position depend on it.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public String[] getLabels() {
        return labels;
    }

    public StepsView setLabels(String[] labels) {
        this.labels = labels;
        return this;
    }

    /**
     * Index of the last completed step.
     */
    public StepsView setCurrentStep(int step) {
        currentStep = step;
        return this;
    }

    public StepsView setProgressColor(int color) {
        progressColor = color;
        return this;
    }

    public StepsView setBarColor(int color) {
        barColor = color;
        return this;
    }

    public StepsView setLabelColor(int color) {
        labelColor = color;
        return this;
    }

    public void build() {
        requestLayout();
        invalidate();
    }

    public void reset() {
        labels = null;
        currentStep = -1;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Height is 20 dp for the dot row plus two text heights for the label, then padding; at
        // density 2 with text size 24 px that is 40 + 48 = 88 px before padding.
        int height = (int) (20 * density + paint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        // Width takes what the parent offers, and resolveSize keeps the height within an EXACTLY
        // or AT_MOST limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labels == null || labels.length == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 5 * density;
        // Equal cells: with 300 px of inner width and 3 labels, each cell is 100 px and the dots
        // sit 50, 150 and 250 px from the left padding.
        float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / labels.length;
        float cy = getPaddingTop() + 10 * density;
        for (int i = 0; i < labels.length; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            if (i > 0) {
                // The bar into step i takes step i's colour, so with currentStep 1 the bar from
                // dot 0 to dot 1 is in progress colour and the next one is not.
                paint.setColor(i <= currentStep ? progressColor : barColor);
                paint.setStrokeWidth(2 * density);
                canvas.drawLine(cx - cell, cy, cx, cy, paint);
            }
            paint.setColor(i <= currentStep ? progressColor : barColor);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(labelColor);
            // The label baseline sits 1.5 text sizes below the bottom edge of the dot.
            canvas.drawText(labels[i], cx, cy + radius + paint.getTextSize() * 1.5f, paint);
        }
    }
}
