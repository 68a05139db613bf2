/*
 * Animates an ExpandableTextView between two heights. Each frame interpolates a height, sets the
 * target view's height to it and limits the text content's max height to that height minus
 * heightDiff. Unless expandFraction is exactly 1, the content also fades from expandFraction up to
 * full opacity.
 */
package com.peltemex.xishiguanjia.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ExpandAnimation extends Animation {
    private ExpandableTextView textView;
    private final int startHeight;
    private final View target;
    private final int endHeight;

    public ExpandAnimation(ExpandableTextView view, View target, int startHeight, int endHeight) {
        this.textView = view;
        this.target = target;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        setDuration(view.animationDuration);
    }

    @Override
    protected final void applyTransformation(float v, Transformation t) {
        // Linear interpolation: a start of 100, an end of 300 and v 0.25 give 100 + 200 * 0.25 =
        // 150.
        int newHeight = (int) ((((float) (this.endHeight - this.startHeight)) * v) + ((float) this.startHeight));
        // heightDiff is the space the view takes beyond its content, so the content is held to
        // what is left of the new height.
        this.textView.content.setMaxHeight(newHeight - this.textView.heightDiff);
        if (Float.compare(this.textView.expandFraction, 1.0f) != 0) {
            // The alpha is expandFraction at v 0 and reaches 1 at v 1.
            this.textView.content.setAlpha(((1.0f - this.textView.expandFraction) * v) + this.textView.expandFraction);
        }
        this.target.getLayoutParams().height = newHeight;
        this.target.requestLayout();
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    /**
     * Returning true tells the framework this animation changes the view's bounds.
     */
    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
