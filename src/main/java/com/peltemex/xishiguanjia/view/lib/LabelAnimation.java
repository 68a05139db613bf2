/*
 * Reads the view's start point, end point and angle on every frame, so changes to them apply while
 * the animation runs.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a LabelView from its start point to its end point, turned by its angle.
 */
final class LabelAnimation extends Animation {
    private final LabelView view;

    LabelAnimation(LabelView view) {
        this.view = view;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        float startX = LabelView.getStartX(view);
        float startY = LabelView.getStartY(view);
        // Linear steps between start and end. With start 0, end 100 and time 0.5, x is 50.
        float x = startX + (LabelView.getEndX(view) - startX) * interpolatedTime;
        float y = startY + (LabelView.getEndY(view) - startY) * interpolatedTime;
        // Rotates first and then translates, so the turn happens about the origin before the move.
        t.getMatrix().setRotate(LabelView.getAngle(view));
        t.getMatrix().postTranslate(x, y);
    }
}
