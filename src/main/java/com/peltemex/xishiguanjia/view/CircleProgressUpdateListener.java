/*
 * Copies each animated integer from a ValueAnimator into the CircleProgressView's progress field
 * and schedules a redraw, so the view repaints once per animation step.
 */
package com.peltemex.xishiguanjia.view;

import android.animation.ValueAnimator;
import android.os.Build;

final class CircleProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private CircleProgressView view;

    CircleProgressUpdateListener(CircleProgressView circleProgressView) {
        this.view = circleProgressView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is cast to Integer, so the animator has to produce int values; a
        // float animator would throw ClassCastException here.
        this.view.progress = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        // postInvalidateOnAnimation only exists from API 16 and ties the redraw to the next frame;
        // older devices fall back to a plain invalidate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.view.postInvalidateOnAnimation();
        } else {
            this.view.invalidate();
        }
    }
}
