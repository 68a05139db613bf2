/*
 * Drives a CircleBar from zero toward its targets. On each animation frame, applyTransformation
 * scales targetProgress and the parsed targetValue by the interpolated time, writes the results
 * into the bar's progress and displayValue, and schedules a redraw.
 */
package com.peltemex.xishiguanjia.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CircleBarAnimation extends Animation {
    private CircleBar bar;

    public CircleBarAnimation(CircleBar circleBar) {
        this.bar = circleBar;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        // displayed value is rounded to two decimals
        if (interpolatedTime < 1.0f) {
            // Before the end, both values grow linearly with time: a targetProgress of 80 at
            // interpolatedTime 0.5 gives a progress of 40.
            this.bar.progress = this.bar.targetProgress * interpolatedTime;
            // targetValue is held as a string and parsed on every frame; a non-numeric value
            // throws NumberFormatException here.
            Float f = Float.parseFloat(this.bar.targetValue) * interpolatedTime;
            this.bar.displayValue = (float) (Math.round(f.floatValue() * 100.0) / 100.0);
        } else {
            // At the end the exact targets are written, so the last frame lands on them without a
            // scaling error.
            this.bar.progress = this.bar.targetProgress;
            Float f2 = Float.parseFloat(this.bar.targetValue);
            this.bar.displayValue = (float) (Math.round(f2.floatValue() * 100.0) / 100.0);
        }

        this.bar.postInvalidate();
    }
}
